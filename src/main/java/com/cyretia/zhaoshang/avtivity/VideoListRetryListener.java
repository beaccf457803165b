/*
 * Retry tap on the video list error layout: it shows the loader, hides the error view and requests
 * the list again; the callback restores the list view when the reply arrives.
 */
package com.cyretia.zhaoshang.avtivity;

class VideoListRetryListener implements android.view.View.OnClickListener {
    final VideoListCallback callback;

    VideoListRetryListener(VideoListCallback callback) {
        super();
        this.callback = callback;
    }

    public void onClick(android.view.View view) {
        callback.activity.showLoading();
        callback.activity.errorLayout.setVisibility(android.view.View.GONE);
        callback.activity.loadVideoList();
    }
}
