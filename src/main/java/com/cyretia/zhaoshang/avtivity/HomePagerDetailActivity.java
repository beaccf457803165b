/*
 * Opens the URL from the intent in a ProgressWebView and shares the title, URL and image URL
 * through ShareUtils. The back key first steps back through the web history and closes the screen
 * only when there is none.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.util.ShareUtils;
import com.cyretia.zhaoshang.view.ProgressWebView;

import org.xutils.view.annotation.ViewInject;

public class HomePagerDetailActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.webview)
	private ProgressWebView webView;
	private WebSettings webSettings;
	@ViewInject(R.id.iv_home_shareback)
	private ImageView shareBackButton;
	@ViewInject(R.id.iv_home_share)
	private ImageView shareButton;
	private String url;
	private String title;
	/**
	 * Starts as empty, but initView2 overwrites it with the "urlImage" extra, which is null if the
	 * caller did not supply one.
	 */
	private String urlImage="";
	private Intent intent;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_homepager_detail;
	}

	@Override
	protected void beforeInit() {

	}


	@Override
	protected void initListener() {
		shareBackButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_home_shareback:
				finish();
				break;
			case R.id.iv_home_share:
				ShareUtils.share(title,url,urlImage,HomePagerDetailActivity.this);
				break;
		}
	}
	@Override
	protected void initView2() {
		intent = getIntent();
		url = intent.getStringExtra("url");
		urlImage=intent.getStringExtra("urlImage");
		title=intent.getStringExtra("title");

		webView.loadUrl(url);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles Back inside the page history while it can go back. Otherwise the default
		// handling finishes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
