/*
 * Retries the list load from the alert layer, shown only after a first-page failure: it hides the
 * layer, shows the list, shows the loading view and calls loadSyhsList again.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

import com.cyretia.zhaoshang.avtivity.MainActivity;

class ShangyzsRetryListener implements View.OnClickListener {
    final ShangyzsDataCallback parent;

    ShangyzsRetryListener(ShangyzsDataCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // 隐藏提醒图层
        parent.owner.alertLayout.setVisibility(View.GONE);
        parent.owner.listView.setVisibility(View.VISIBLE);
        // 重新获取数据
        ((MainActivity) parent.owner.activity).showLoading();
        parent.owner.loadSyhsList();
    }
}
