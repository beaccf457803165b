/*
 * Opens ActivityFriendRequest from the friend list screen for a result under request code 1. This
 * is distinct from code 4, which is used when FriendInfo is opened for deletion.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class OpenFriendRequestListener implements View.OnClickListener {
    final MyFriendList activity;

    OpenFriendRequestListener(MyFriendList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActivityFriendRequest.class);
        activity.startActivityForResult(intent, 1);
    }
}
