/*
 * Receives each page of the PPP list for PPPActivity. A reply goes to the activity's own
 * handleResponse once the loading indicator is hidden.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PPPCallback extends StringCallback {
    final PPPActivity activity;

    PPPCallback(PPPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideLoading();
        activity.listView.onRefreshComplete();
        // Only a failed first page swaps the list for the alert layout and arms that layout as a
        // retry button. A failed later page just ends the refresh and keeps the rows already
        // shown.
        if (activity.page == 1) {
            activity.listView.setVisibility(View.GONE);
            activity.alertLayout.setVisibility(View.VISIBLE);
            activity.alertLayout.setOnClickListener(new PPPRetryListener(this));
        }
    }

    public void handleResponse(String response) {
        activity.hideLoading();
        activity.handleResponse(response);
    }
}
