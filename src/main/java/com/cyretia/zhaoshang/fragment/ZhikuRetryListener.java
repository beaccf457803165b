/*
 * Retry handler for the Zhiku error layout: it hides both that layout and the grid, shows the
 * activity's loading indicator and requests the "zj" grid again.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

import com.cyretia.zhaoshang.avtivity.MainActivity;

class ZhikuRetryListener implements View.OnClickListener {
    final ZhikuCallback callback;

    ZhikuRetryListener(ZhikuCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.alertLayout.setVisibility(View.GONE);
        callback.fragment.gridView.setVisibility(View.GONE);
        ((MainActivity) callback.fragment.activity).showLoading();
        callback.fragment.loadGrid("zj");
    }
}
