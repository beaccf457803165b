/*
 * Shows a static screen from activity_online_going; its only behaviour is the back image, which is
 * wired to OnlineGoingFinishListener.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.ImageView;

import com.cyretia.zhaoshang.R;

import org.xutils.view.annotation.ViewInject;

// 在线参观
public class OnlineGoingActivity extends BaseActivity {
    @ViewInject(R.id.iv_zxcg_back)
    private ImageView backButton;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_going;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new OnlineGoingFinishListener(this));
    }

    /**
     * There is nothing to load, so the layout alone gives the content.
     */
    @Override
    protected void initView2() {

    }
}
