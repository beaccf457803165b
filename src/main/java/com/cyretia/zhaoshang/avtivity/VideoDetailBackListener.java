/*
 * Back handler for the video list: it sets result code 3, with the activity's own incoming intent
 * as the result data, and then finishes.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class VideoDetailBackListener implements View.OnClickListener {
    final BusinessVideoActivityDetial activity;

    VideoDetailBackListener(BusinessVideoActivityDetial businessVideoActivityDetial) {
        this.activity = businessVideoActivityDetial;
    }

    public void onClick(View view) {
        this.activity.setResult(3, this.activity.getIntent());
        this.activity.finish();
    }
}
