/*
 * Retries the first load when the alert layer is tapped: it hides the layer, shows the activity's
 * loading view and requests news and banners again.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

import com.cyretia.zhaoshang.avtivity.CountryJoinActivity;

class ReadNewspagerRetryListener implements View.OnClickListener {
    final ReadNewspagerLoadCallback parent;

    ReadNewspagerRetryListener(ReadNewspagerLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // 隐藏提醒图层
        parent.owner.alertLayout.setVisibility(View.GONE);
        // 重新获取数据
        ((CountryJoinActivity) parent.owner.activity).showLoading();
        parent.owner.fetchNews();
        parent.owner.fetchBanners();
    }
}
