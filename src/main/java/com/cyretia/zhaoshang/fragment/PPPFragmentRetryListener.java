/*
 * Retry action for the failed-load alert. It hides the alert, shows the activity's loading
 * indicator, then requests both the list and the banners again.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

import com.cyretia.zhaoshang.avtivity.CountryJoinActivity;

class PPPFragmentRetryListener implements View.OnClickListener {

    final PPPFragmentLoadCallback callback;

    PPPFragmentRetryListener(PPPFragmentLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.alertLayout.setVisibility(View.GONE);
        ((CountryJoinActivity) callback.fragment.activity).showLoading();
        callback.fragment.loadList();
        callback.fragment.loadBanners();
    }
}
