/*
 * Retry handler for the video error layout: it hides the layout, shows the activity's loading
 * indicator and reloads with the sptype kept by the failed callback.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

import com.cyretia.zhaoshang.avtivity.BusinessVideoActivity2;

class VideoListRetryListener implements View.OnClickListener {
    final VideoListCallback callback;

    VideoListRetryListener(VideoListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.alertLayout.setVisibility(View.GONE);
        ((BusinessVideoActivity2) callback.fragment.activity).showLoading();
        callback.fragment.loadVideos(callback.sptype);
    }
}
