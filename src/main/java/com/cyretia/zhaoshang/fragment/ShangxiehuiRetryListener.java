/*
 * Retries the grid load after a first-page failure, the only case that sets this listener: it
 * hides the alert layer, shows the grid again, shows the loading view and calls fetchList with
 * page still 1.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

import com.cyretia.zhaoshang.avtivity.MainActivity;

class ShangxiehuiRetryListener implements View.OnClickListener {
    final ShangxiehuiDataCallback parent;

    ShangxiehuiRetryListener(ShangxiehuiDataCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // 隐藏提醒图层
        parent.owner.alertLayout.setVisibility(View.GONE);
        parent.owner.gridView.setVisibility(View.VISIBLE);
        // 重新获取数据
        ((MainActivity) parent.owner.activity).showLoading();
        parent.owner.fetchList();
    }
}
