/*
 * Retry action for a failed first page: it shows loading, hides the retry area and calls
 * requestList again on the callback's activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class RequestBusinessRetryListener implements View.OnClickListener {
    final RequestBusinessCallback callback;

    RequestBusinessRetryListener(RequestBusinessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.showLoading();
        callback.activity.loadingLayout.setVisibility(View.GONE);
        callback.activity.requestList();
    }
}
