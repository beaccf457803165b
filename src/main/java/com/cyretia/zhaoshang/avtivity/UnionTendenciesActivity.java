/*
 * Alliance news screen with a back arrow and two text tabs, news and activities. Picking a tab
 * only recolours the labels: the selected one turns red and the other black. News starts out
 * selected when the view is initialised, and no content is loaded here.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;

import org.xutils.view.annotation.ViewInject;

// 联盟动态
public class UnionTendenciesActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.iv_lmdt_back)
    private ImageView backView;

    // 联盟动态-->新闻资讯
    @ViewInject(R.id.tv_lmdt_news)
    private TextView newsView;

    // 联盟动态-->活动
    @ViewInject(R.id.tv_lmdt_activity)
    private TextView activityView;

    @Override
    protected int getLayoutId() {
        return R.layout.item_union_tendencies;
    }

    @Override
    protected void initListener() {
        // The activity itself handles all three clicks and dispatches on the view id in onClick.
        backView.setOnClickListener(this);
        newsView.setOnClickListener(this);
        activityView.setOnClickListener(this);
    }

    @Override
    protected void beforeInit() {

    }

    @Override
    protected void initView2() {
        setTabSelected(newsView, true);
        setTabSelected(activityView, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lmdt_back:
                this.finish();
                break;

            case R.id.tv_lmdt_news:
                setTabSelected(newsView, true);
                setTabSelected(activityView, false);
                break;
            // Each tab branch sets both labels, so exactly one of them is red at any time.
            case R.id.tv_lmdt_activity:
                setTabSelected(activityView, true);
                setTabSelected(newsView, false);
                break;
        }
    }

    /**
     * The label colours are the only selection state; no field records which tab is current.
     */
    private void setTabSelected(TextView tab, boolean isSelected) {
        if (isSelected) {
            tab.setTextColor(Color.RED);
        } else {
            tab.setTextColor(Color.BLACK);
        }
    }
}
