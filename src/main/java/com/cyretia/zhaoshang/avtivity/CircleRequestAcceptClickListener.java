/*
 * Click handler for one circle-invitation row that calls agreeTag with the saved phone, the row's
 * tag id and "y".
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

/**
 * Accepts the circle invitation at position ("y").
 */
class CircleRequestAcceptClickListener implements View.OnClickListener {
    final ActivityFriendRequest.CircleRequestAdapter adapter;
    final int position;

    CircleRequestAcceptClickListener(ActivityFriendRequest.CircleRequestAdapter circleRequestAdapter, int position) {
        adapter = circleRequestAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A missing saved phone is sent as an empty string, and position is fixed when the row is
        // bound.
        adapter.activity.agreeTag(adapter.activity.prefs.getString("phone", ""), adapter.activity.circleRequestList.get(position).getTagid(), "y");
    }
}
