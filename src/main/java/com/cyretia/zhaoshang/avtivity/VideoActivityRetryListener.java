/*
 * Retry handler for the video screen: it hides noDataLayout, shows the loading indicator and calls
 * loadVideoTypes to request the data again.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class VideoActivityRetryListener implements View.OnClickListener {
    final VideoActivityCallback callback;

    VideoActivityRetryListener(VideoActivityCallback videoActivityCallback) {
        this.callback = videoActivityCallback;
    }

    public void onClick(View view) {
        this.callback.activity.noDataLayout.setVisibility(View.GONE);
        this.callback.activity.showLoading();
        this.callback.activity.loadVideoTypes();
    }
}
