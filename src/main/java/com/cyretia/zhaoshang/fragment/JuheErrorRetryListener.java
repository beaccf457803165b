/*
 * Retry action attached by JuheErrorCallback. It hides the error panel and the recommended list,
 * shows MainActivity's loading view and calls loadTuijian to request the recommended items again.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

import com.cyretia.zhaoshang.avtivity.MainActivity;

class JuheErrorRetryListener implements View.OnClickListener {
    final JuheErrorCallback callback;

    JuheErrorRetryListener(JuheErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.fragment.alertLayout.setVisibility(View.GONE);
        this.callback.fragment.tuijianListView.setVisibility(View.GONE);
        ((MainActivity) this.callback.fragment.activity).showLoading();
        this.callback.fragment.loadTuijian();
    }
}
