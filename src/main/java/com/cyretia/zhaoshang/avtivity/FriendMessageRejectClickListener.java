/*
 * Click handler for one greeting row that calls replyPoke with the sender's username, empty text
 * and "n".
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

/**
 * Ignores the greeting at position (a non-empty type, "n").
 */
class FriendMessageRejectClickListener implements View.OnClickListener {
    final ActivityFriendRequest.FriendMessageAdapter adapter;
    final int position;

    FriendMessageRejectClickListener(ActivityFriendRequest.FriendMessageAdapter friendMessageAdapter, int position) {
        adapter = friendMessageAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The text is empty here, whereas the reply listener sends typed text with an empty third
        // argument.
        adapter.activity.replyPoke(adapter.activity.friendMessages.get(position).getUsername(), "", "n");
    }
}
