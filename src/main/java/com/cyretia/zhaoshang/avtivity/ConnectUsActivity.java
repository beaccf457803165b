/*
 * Contact screen: the back button finishes the activity, and the website row sends an ACTION_VIEW
 * intent for the portal's home page so that an installed browser opens it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyretia.zhaoshang.R;

import org.xutils.view.annotation.ViewInject;

public class ConnectUsActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.iv_connect_us_back)
    private ImageView backButton;
    @ViewInject(R.id.rl_network_website)
    private RelativeLayout websiteLayout;
    private Intent intent;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_us;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        websiteLayout.setOnClickListener(this);
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_connect_us_back:
                this.finish();
                break;
            case R.id.rl_network_website:
                Uri uri = Uri.parse("http://www.portal.example");
                // ACTION_VIEW with an http URI is resolved by the system to an app that can show
                // web pages; startActivity throws ActivityNotFoundException when none is
                // installed.
                intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);

                break;
        }

    }
}
