/*
 * When clicked, starts ActivityMyMangerCircle from MyCicle with no extras and does not wait for a
 * result.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class ManageCircleClickListener implements View.OnClickListener {
    final MyCicle activity;

    ManageCircleClickListener(MyCicle activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActivityMyMangerCircle.class);
        activity.startActivity(intent);
    }
}
