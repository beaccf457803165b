/*
 * Tap handler on the expert library's error alert. It hides the alert, shows the
 * CountryJoinActivity loading view and restarts both the page and banner requests with the current
 * pageNo.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

import com.cyretia.zhaoshang.avtivity.CountryJoinActivity;

class ExpertLibraryRetryListener implements View.OnClickListener {
    final ExpertLibraryCallback2 parent;

    ExpertLibraryRetryListener(ExpertLibraryCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.alertLayout.setVisibility(View.GONE);
        ((CountryJoinActivity) parent.fragment.activity).showLoading();
        parent.fragment.loadPage();
        parent.fragment.loadBanner();
    }
}
