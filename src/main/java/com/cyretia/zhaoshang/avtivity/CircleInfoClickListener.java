/*
 * Forwards a click to the circle-info activity's applyJoin().
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class CircleInfoClickListener implements View.OnClickListener {
    final ActivityCircleInfo activity;

    CircleInfoClickListener(ActivityCircleInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyJoin();
    }
}
