/*
 * Shows the business college screen from a fixed layout; its only behaviour is the back icon,
 * whose clicks go to a CollegeBackListener built with this activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.ImageView;

import com.cyretia.zhaoshang.R;

import org.xutils.view.annotation.ViewInject;

// 招商学院
public class BusinessCollegeActivity extends BaseActivity {
    @ViewInject(R.id.iv_zsxy_back)
    private ImageView backIcon;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_college;
    }

    @Override
    protected void initListener() {
        backIcon.setOnClickListener(new CollegeBackListener(this));
    }

    @Override
    protected void initView2() {

    }
}
