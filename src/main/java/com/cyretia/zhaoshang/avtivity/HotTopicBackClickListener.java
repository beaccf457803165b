/*
 * Click handler for the hot topic screen's back control; it finishes the activity it holds.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

/**
 * Closes the hot topic screen.
 */
class HotTopicBackClickListener implements View.OnClickListener {

    final ActivityHotTopic activity;

    HotTopicBackClickListener(ActivityHotTopic activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
