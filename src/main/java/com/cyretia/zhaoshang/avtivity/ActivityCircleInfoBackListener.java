/*
 * Closes ActivityCircleInfo on click, first setting result code 2 with the activity's own starting
 * intent as the result data.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ActivityCircleInfoBackListener implements View.OnClickListener {
    final ActivityCircleInfo activity;
    ActivityCircleInfoBackListener(ActivityCircleInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(2,activity.getIntent());
        activity.finish();
    }
}
