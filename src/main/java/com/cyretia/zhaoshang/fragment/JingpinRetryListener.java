/*
 * Retry action for the error panel set up by JingpinDataCallback. It hides the panel and the list,
 * shows MainActivity's loading view, and asks the fragment to load again with the "jh" argument.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

import com.cyretia.zhaoshang.avtivity.MainActivity;

class JingpinRetryListener implements View.OnClickListener {
    final JingpinDataCallback callback;

    JingpinRetryListener(JingpinDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.fragment.alertLayout.setVisibility(View.GONE);
        this.callback.fragment.listView.setVisibility(View.GONE);
        ((MainActivity) this.callback.fragment.activity).showLoading();
        this.callback.fragment.loadData("jh");
    }
}
