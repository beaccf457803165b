/*
 * Retry handler for the Xiehui error layout: it hides the layout, shows the grid again, shows the
 * activity's loading indicator and calls loadData with page unchanged.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

import com.cyretia.zhaoshang.avtivity.MainActivity;

class XiehuiRetryListener implements View.OnClickListener {
    final XiehuiCallback callback;

    XiehuiRetryListener(XiehuiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.alertLayout.setVisibility(View.GONE);
        callback.fragment.gridView.setVisibility(View.VISIBLE);
        ((MainActivity) callback.fragment.activity).showLoading();
        callback.fragment.loadData();
    }
}
