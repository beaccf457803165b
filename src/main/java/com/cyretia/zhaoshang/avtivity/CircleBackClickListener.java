/*
 * Back-button click handler that finishes CircleActivity; it keeps no state beyond the activity
 * reference.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class CircleBackClickListener implements View.OnClickListener {

    final CircleActivity activity;

    CircleBackClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
