/*
 * Back button handler that finishes BusinessVideoActivitySearch without setting any result for the
 * caller.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class VideoSearchBackListener implements View.OnClickListener {
    final BusinessVideoActivitySearch activity;

    VideoSearchBackListener(BusinessVideoActivitySearch businessVideoActivitySearch) {
        this.activity = businessVideoActivitySearch;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
