/*
 * Displays the web page for one activity: initView2 reads the url, urlimage, title and name
 * extras, shows the name as the page heading and loads the url in the progress web view. imageUrl
 * and title are kept in package-visible fields that the listener classes, which receive this
 * activity, can read. Back and share clicks are handled by separate listener classes.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.view.ProgressWebView;

import org.xutils.view.annotation.ViewInject;

public class BusinessPartyActivityDetialShow extends BaseActivity {

    String url;
    String imageUrl;
    String title;
    private String name;
    @ViewInject(R.id.wb_zshd_detial) private ProgressWebView webView;
    @ViewInject(R.id.iv_zshd_share) private ImageView shareButton;
    @ViewInject(R.id.tv_zshd_detail) private TextView detailTitle;
    @ViewInject(R.id.zshd_detial_back) private ImageView backButton;

    @Override
    protected int getLayoutId() {
        return R.layout.business_partyactivity_detial_show;
    }

    @Override
    protected void beforeInit() {

    }

    @Override
    protected void initView2() {
        Intent intent=getIntent();
        url = intent.getStringExtra("url");
        imageUrl = intent.getStringExtra("urlimage");
        title = intent.getStringExtra("title");
        name = intent.getStringExtra("name");
        detailTitle.setText(name);
        Log.i("BusinessPartyActivity",url);
        webView.loadUrl(url);
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new ShowCloseClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
    }
}
