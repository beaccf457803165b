/*
 * Click handler that closes the circle all-members screen by calling finish on it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class CircleMembersCloseListener implements View.OnClickListener {
    final ActivityCircleAllMembers activity;

    CircleMembersCloseListener(ActivityCircleAllMembers activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
