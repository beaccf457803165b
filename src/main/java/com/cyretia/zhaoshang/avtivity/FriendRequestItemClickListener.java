/*
 * Click handler for one friend-request row. It sends an ignore ("n") for the request at its stored
 * position, passing the current user's phone from preferences as the first argument.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class FriendRequestItemClickListener implements View.OnClickListener {
    final ActivityFriendRequest.FriendRequestAdapter adapter;
    final int position;

    FriendRequestItemClickListener(ActivityFriendRequest.FriendRequestAdapter friendRequestAdapter, int position) {
        adapter = friendRequestAdapter;
        // Fixed when the row is bound, so it must still match the index in friendRequests at click
        // time.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.addFriend(adapter.activity.prefs.getString("phone",""),adapter.activity.friendRequests.get(position).getUsername(),"n");

    }
}
