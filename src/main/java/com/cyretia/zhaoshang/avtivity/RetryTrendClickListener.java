/*
 * Retries a failed trend load: it shows the loading view, hides the error surface topicRoot and
 * calls loadTrendDetail again.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class RetryTrendClickListener implements View.OnClickListener {

    final TrendDetailCallback callback;

    RetryTrendClickListener(TrendDetailCallback argument) {
        callback = argument;
    }

    @Override
    public void onClick(View view) {
        callback.activity.showLoading();
        callback.activity.topicRoot.setVisibility(View.GONE);
        callback.activity.loadTrendDetail();
    }
}
