/*
 * Shows the business management screen from a fixed layout; its only behaviour is the back icon,
 * whose clicks go to a ManagerBackListener built with this activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.ImageView;

import com.cyretia.zhaoshang.R;

import org.xutils.view.annotation.ViewInject;

// 招商管理activity
public class BusinessManagerActivity extends BaseActivity {
    @ViewInject(R.id.iv_business_manager_back)
    private ImageView backIcon;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_manager;
    }

    @Override
    protected void initListener() {
        backIcon.setOnClickListener(new ManagerBackListener(this));
    }

    @Override
    protected void initView2() {

    }
}
