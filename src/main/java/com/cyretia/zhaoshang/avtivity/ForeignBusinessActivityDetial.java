/*
 * Loads the page given by the Intent's "url" extra into a progress web view. The "title" extra is
 * stored but not shown on this screen. The back and share clicks are handed to listener classes
 * that receive this activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.widget.ImageView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.view.ProgressWebView;

import org.xutils.view.annotation.ViewInject;

public class ForeignBusinessActivityDetial extends BaseActivity{
	@ViewInject(R.id.iv_zwzs_detialback)
	private ImageView backButton;
	@ViewInject(R.id.wb_zwzs_detial)
	private ProgressWebView webView;
	@ViewInject(R.id.iv_zwzs_share)
	private ImageView shareButton;
	
	String url;
	String title;
	@Override
	protected void beforeInit() {
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.avtivity_foreign_detial;
	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(new ForeignBusinessDetailCloseListener(this));
		shareButton.setOnClickListener(new ForeignBusinessDetailShareListener(this));
	}

	@Override
	protected void initView2() {
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		webView.loadUrl(url);
	}

}
