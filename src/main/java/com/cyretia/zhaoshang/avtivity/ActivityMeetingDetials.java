/*
 * Static introduction page whose only behaviour is closing itself when its back image is tapped.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.ImageView;

import com.cyretia.zhaoshang.R;

import org.xutils.view.annotation.ViewInject;

/**
 * 招商会客厅介绍页，静态页面，返回键关闭。
 */
public class ActivityMeetingDetials extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.iv_meeting_detail_back)
    private ImageView backButton;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_detials;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void onClick(View v) {
        // Only the back image's id finishes the activity; a click from any other view given this
        // listener is ignored.
        if (v.getId() == R.id.iv_meeting_detail_back) {
            finish();
        }
    }
}
