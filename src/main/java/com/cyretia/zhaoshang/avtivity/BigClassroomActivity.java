/*
 * Shows the activity_big_classroom layout; its only behaviour is the back button, whose clicks go
 * to BigClassroomBackClickListener with this activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.ImageView;

import com.cyretia.zhaoshang.R;

import org.xutils.view.annotation.ViewInject;

public class BigClassroomActivity extends BaseActivity {

    @ViewInject(R.id.iv_djt_back)
    private ImageView backButton;
    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_classroom;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new BigClassroomBackClickListener(this));

    }

    @Override
    protected void initView2() {

    }
}
