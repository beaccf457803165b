/*
 * Entrustment landing screen with five service tabs. A tap on a tab highlights it through
 * setTextHighlight, clears the other four and sets that tab's background image on
 * backgroundLayout. The entrust button opens RequestBusinessCommitActivity, and back finishes. No
 * tab is highlighted from code until the first tap, so the initial look comes from the layout.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;

import org.xutils.view.annotation.ViewInject;

/**
 * 委托招商的主界面
 *
 */
public class RequestBusinessGuideActivity extends BaseActivity implements View.OnClickListener {

    // 标题的返回按键
    @ViewInject(R.id.iv_wtzs_back)
    private ImageView backButton;

    // 全部服务
    @ViewInject(R.id.tv_qbzfw)
    private TextView allServicesText;

    // 年度服务
    @ViewInject(R.id.tv_ndfw)
    private TextView annualServicesText;

    // 基本进行
    @ViewInject(R.id.tv_jbtjh)
    private TextView basicProcessText;

    // 全方位服务
    @ViewInject(R.id.tv_fsdkc)
    private TextView fullServiceText;

    // 简介
    @ViewInject(R.id.tv_ldjj)
    private TextView introText;

    // 填写委托单
    @ViewInject(R.id.btn_txwtd)
    private Button entrustButton;

    // 背景布局
    @ViewInject(R.id.rl_wtzs_bg)
    private RelativeLayout backgroundLayout;

    /** -----------------------------------UI方法-----------------------------------------------------*/

    @Override
    protected void beforeInit() {

    }

    /**
     * This layout must contain every id named in the ViewInject fields above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_request_business_guide;
    }

    @Override
    protected void initListener() {
        // All seven controls share onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        allServicesText.setOnClickListener(this);
        annualServicesText.setOnClickListener(this);
        basicProcessText.setOnClickListener(this);
        fullServiceText.setOnClickListener(this);
        introText.setOnClickListener(this);
        entrustButton.setOnClickListener(this);
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void onClick(View view) {

        // Every tab case sets all five highlights, so the screen shows only the last tab tapped,
        // whatever was tapped before. A new tab needs its own case and a false line in every
        // existing case.
        switch (view.getId()) {
            // 退出当前活动
            case R.id.iv_wtzs_back:
                finish();
                break;

            // 全部服务
            case R.id.tv_qbzfw:

                // 服务类型改变
                setTextHighlight(allServicesText, true);
                setTextHighlight(annualServicesText, false);
                setTextHighlight(basicProcessText, false);
                setTextHighlight(fullServiceText, false);
                setTextHighlight(introText, false);
                // Each tab pairs with one background drawable: all services bg_qbzfw, annual
                // bg_ndfw, basic bg_jbtjh, full service bg_fsdkc, intro bg_ldjj.
                backgroundLayout.setBackgroundResource(R.drawable.bg_qbzfw);
                break;

            // 年度服务
            case R.id.tv_ndfw:
                // 服务类型改变
                setTextHighlight(allServicesText, false);
                setTextHighlight(annualServicesText, true);
                setTextHighlight(basicProcessText, false);
                setTextHighlight(fullServiceText, false);
                setTextHighlight(introText, false);
                backgroundLayout.setBackgroundResource(R.drawable.bg_ndfw);
                break;

            // 基本进行
            case R.id.tv_jbtjh:
                // 服务类型改变
                setTextHighlight(allServicesText, false);
                setTextHighlight(annualServicesText, false);
                setTextHighlight(basicProcessText, true);
                setTextHighlight(fullServiceText, false);
                setTextHighlight(introText, false);
                backgroundLayout.setBackgroundResource(R.drawable.bg_jbtjh);
                break;

            // 全方位服务
            case R.id.tv_fsdkc:
                // 服务类型改变
                setTextHighlight(allServicesText, false);
                setTextHighlight(annualServicesText, false);
                setTextHighlight(basicProcessText, false);
                setTextHighlight(fullServiceText, true);
                setTextHighlight(introText, false);
                backgroundLayout.setBackgroundResource(R.drawable.bg_fsdkc);
                break;

            // 简介
            case R.id.tv_ldjj:

                // 服务类型改变
                setTextHighlight(allServicesText, false);
                setTextHighlight(annualServicesText, false);
                setTextHighlight(basicProcessText, false);
                setTextHighlight(fullServiceText, false);
                setTextHighlight(introText, true);
                backgroundLayout.setBackgroundResource(R.drawable.bg_ldjj);
                break;

            // 填写委托单
            case R.id.btn_txwtd:
                // 跳到填写委托单的界面
                Intent intent = new Intent(RequestBusinessGuideActivity.this, RequestBusinessCommitActivity.class);
                // Opens the commit form directly, so none of the mobile_phone, invest_message or
                // invest_ention extras that RequestBusinessActivity adds are set. This screen does
                // not finish, so it stays on the back stack.
                startActivity(intent);
                break;
        }

    }

    /** -----------------------------------逻辑方法---------------------------------------------------*/


    /**
     * 设置文本高亮：true 时背景为 business_activity_back 颜色，false 时背景为白色
     *
     * @param view
     * @param isLight
     */
    private void setTextHighlight(TextView view, boolean isLight) {
        // Only the background changes; the text color stays as the layout sets it, and the
        // highlight color is read from resources on every call.
        if (isLight) {
            view.setBackgroundColor(getResources().getColor(R.color.business_activity_back));
        } else {
            view.setBackgroundColor(Color.WHITE);
        }
    }

}
