package com.cyretia.zhaoshang.avtivity;

import android.view.View;

/** Close button on the {@link AddFriend} screen. */
class FinishClickListener implements View.OnClickListener {

    final AddFriend activity;

    FinishClickListener(AddFriend activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes the screen; no request is sent and no result is set.
        activity.finish();
    }
}
