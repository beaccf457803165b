/*
 * Retry action on JuheFragment's error panel. It hides the panel and the list, shows the loading
 * view, and calls loadData with the url held by the failed JuheDataCallback, so the same request
 * is repeated.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

import com.cyretia.zhaoshang.avtivity.MainActivity;

class JuheDataRetryListener implements View.OnClickListener {
    final JuheDataCallback callback;

    JuheDataRetryListener(JuheDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.fragment.alertLayout.setVisibility(View.GONE);
        this.callback.fragment.listView.setVisibility(View.GONE);
        ((MainActivity) this.callback.fragment.activity).showLoading();
        this.callback.fragment.loadData(this.callback.url);
    }
}
