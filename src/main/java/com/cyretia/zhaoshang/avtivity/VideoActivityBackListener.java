/*
 * Back button handler for the video screen that finishes BusinessVideoActivity2 without setting
 * any result for the caller.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class VideoActivityBackListener implements View.OnClickListener {
    final BusinessVideoActivity2 activity;

    VideoActivityBackListener(BusinessVideoActivity2 businessVideoActivity2) {
        this.activity = businessVideoActivity2;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
