/*
 * Retries the profile request after a failure. It shows loading, hides the retry layout, and calls
 * MainActivity.login with the url and title kept by the failed callback.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final PersonInfoCallback callback;

    RetryClickListener(PersonInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.showLoading();
        callback.activity.loadingLayout.setVisibility(View.GONE);
        callback.activity.login(callback.url, callback.title);
    }
}
