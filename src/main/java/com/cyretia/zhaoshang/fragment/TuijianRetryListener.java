/*
 * Retry handler set on the Tuijian error layout: it hides that layout, shows the list again, shows
 * the activity's loading indicator and calls loadTuijian once more.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

import com.cyretia.zhaoshang.avtivity.MainActivity;

class TuijianRetryListener implements View.OnClickListener {
    final TuijianCallback callback;

    TuijianRetryListener(TuijianCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.alertLayout.setVisibility(View.GONE);
        callback.fragment.listView.setVisibility(View.VISIBLE);
        ((MainActivity) callback.fragment.activity).showLoading();
        callback.fragment.loadTuijian();
    }
}
