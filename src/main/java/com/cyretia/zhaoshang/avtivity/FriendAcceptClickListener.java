package com.cyretia.zhaoshang.avtivity;

import android.view.View;

/**
 * Accepts the friend request at position, sending "y" with the user's phone and the requester's
 * username (FriendRequestItemClickListener sends "n").
 */
class FriendAcceptClickListener implements View.OnClickListener {
    final ActivityFriendRequest.FriendRequestAdapter adapter;
    final int position;

    FriendAcceptClickListener(ActivityFriendRequest.FriendRequestAdapter friendRequestAdapter, int position) {
        adapter = friendRequestAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.addFriend(adapter.activity.prefs.getString("phone", ""), adapter.activity.friendRequests.get(position).getUsername(), "y");
    }
}
