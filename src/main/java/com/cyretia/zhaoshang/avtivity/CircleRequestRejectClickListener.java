/*
 * Click handler for one circle-invitation row that calls agreeTag with the saved phone, the row's
 * tag id and "n".
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

/**
 * Ignores the circle invitation at position ("n").
 */
class CircleRequestRejectClickListener implements View.OnClickListener {
    final ActivityFriendRequest.CircleRequestAdapter adapter;
    final int position;

    CircleRequestRejectClickListener(ActivityFriendRequest.CircleRequestAdapter circleRequestAdapter, int position) {
        adapter = circleRequestAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This is the same call as the accept listener except for the last argument, and a missing
        // saved phone is sent as an empty string.
        adapter.activity.agreeTag(adapter.activity.prefs.getString("phone", ""), adapter.activity.circleRequestList.get(position).getTagid(), "n");
    }
}
