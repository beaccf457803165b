/*
 * Retry handler for a failed first load of the video list: it hides errorLayout, shows the loading
 * indicator and calls loadData again with pageNo unchanged.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class VideoDetailRetryListener implements View.OnClickListener {
    final VideoDetailCallback callback;

    VideoDetailRetryListener(VideoDetailCallback videoDetailCallback) {
        this.callback = videoDetailCallback;
    }

    public void onClick(View view) {
        this.callback.activity.errorLayout.setVisibility(View.GONE);
        this.callback.activity.showLoading();
        this.callback.activity.loadData();
    }
}
