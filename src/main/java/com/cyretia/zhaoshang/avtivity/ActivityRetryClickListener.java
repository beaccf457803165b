/*
 * Retry handler for a failed first page of the activity list: it hides the error image, shows
 * loading, resets pageNo to 1 and reissues the callback's original request.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ActivityRetryClickListener implements View.OnClickListener {
    final ActivityListCallback callback;

    ActivityRetryClickListener(ActivityListCallback callback) {
        this.callback = callback;
    }

    public void onClick(View view) {
        callback.activity.listErrorImage.setVisibility(View.GONE);
        callback.activity.showLoading();
        callback.activity.pageNo = 1;
        callback.activity.loadActivities(callback.requestParams);
    }
}
