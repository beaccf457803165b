/*
 * Click handler that finishes OnlineGoingActivity whenever it is clicked, whatever view triggered
 * it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class OnlineGoingFinishListener implements View.OnClickListener {
    final OnlineGoingActivity activity;

    OnlineGoingFinishListener(OnlineGoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
