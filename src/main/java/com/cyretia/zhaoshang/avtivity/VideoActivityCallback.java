/*
 * Handles the video screen's load request. On success it hides the loading indicator, shows the
 * tab strip and pager, hides noDataLayout and passes the raw response to showVideoList for
 * parsing. On failure it hides the tabs and pager and shows noDataLayout with a retry listener
 * that requests the video types again.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class VideoActivityCallback extends StringCallback {
    final BusinessVideoActivity2 activity;

    VideoActivityCallback(BusinessVideoActivity2 businessVideoActivity2) {
        this.activity = businessVideoActivity2;
    }

    public void onResponse(String str) {
        handleVideoResult(str);
    }

    public void onError(Call call, Exception exception) {
        this.activity.hideLoading();
        this.activity.horizontalScrollView.setVisibility(View.GONE);
        this.activity.viewPager.setVisibility(View.GONE);
        this.activity.noDataLayout.setVisibility(View.VISIBLE);
        this.activity.noDataLayout.setOnClickListener(new VideoActivityRetryListener(this));
    }


    public void handleVideoResult(String str) {
        this.activity.hideLoading();
        this.activity.horizontalScrollView.setVisibility(View.VISIBLE);
        this.activity.viewPager.setVisibility(View.VISIBLE);
        this.activity.noDataLayout.setVisibility(View.GONE);
        this.activity.showVideoList(str);
    }
}
