/*
 * Loads the web page named by the launching Intent's "url" extra into a progress web view. The
 * header shows the "title" extra, with the "city" extra put in front of it unless the city is the
 * nationwide label. The hardware back key first steps back through the web view's history and
 * closes the screen only when there is no page left to return to. The on-screen back icon always
 * closes the screen, and sharing is passed to a separate listener that receives this activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.view.ProgressWebView;

import org.xutils.view.annotation.ViewInject;

public class DiscoverDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.zs_webview)
    private ProgressWebView webView;
    private WebSettings webSettings;
    @ViewInject(R.id.iv_discover_back)
    private ImageView backButton;
    @ViewInject(R.id.iv_zsw_share)
    private ImageView shareButton;
    @ViewInject(R.id.tv_zs_title)
    public TextView titleText;
    @ViewInject(R.id.rl_zf_loading)
    private RelativeLayout loadingLayout;
    private Intent intent;

    String url;
    String title;
    String city;

    @Override
    protected void beforeInit() {
        
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_detail;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        // The share click goes to its own listener class, which gets this activity; it is not
        // handled by the onClick switch below.
        shareButton.setOnClickListener(new DiscoverDetailShareListener(this));

    }


    @Override
    protected void initView2() {
        intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        city = intent.getStringExtra("city");
        // The title and city extras are required here, because equals is called on them directly;
        // the share button becomes visible only for this one title.
        if (title.equals("招商网")) {
            shareButton.setVisibility(View.VISIBLE);
        }
        // For a city "X" and a title "Y", the header reads "XY". The nationwide value leaves the
        // title alone.
        if (city.equals("全国")) {
            titleText.setText(title);
        } else {
            titleText.setText(city + title);
        }
        webView.loadUrl(url);
    }

    //监听手机的自带返回键的操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // A back press with web history calls goBack and returns false. A back press with no
        // history finishes and returns true. Any other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            flag = false;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
                finish();
                flag = true;
            } else {
                flag = super.onKeyDown(keyCode, event);
            }
        }
        return flag;
    }

    @Override
    protected void onPause() {
        webView.reload();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is routed here; clicks from any other view fall through the switch
        // and do nothing.
        switch (v.getId()) {
            case R.id.iv_discover_back:
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
