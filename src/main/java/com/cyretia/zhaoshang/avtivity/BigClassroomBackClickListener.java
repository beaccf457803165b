/*
 * Back-button handler that finishes the BigClassroomActivity it was built with and does nothing
 * else.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class BigClassroomBackClickListener implements View.OnClickListener {
    final BigClassroomActivity activity;

    public void onClick(View arg0) {
        activity.finish();
    }

    BigClassroomBackClickListener(BigClassroomActivity bigClassroomActivity) {
        super();
        this.activity = bigClassroomActivity;
    }
}
