/*
 * Retry button for a failed first page: a click hides the alert layout and asks PPPActivity to
 * load the page again.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class PPPRetryListener implements View.OnClickListener {
    final PPPCallback callback;

    PPPRetryListener(PPPCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.alertLayout.setVisibility(View.GONE);
        callback.activity.loadPage();
    }
}
