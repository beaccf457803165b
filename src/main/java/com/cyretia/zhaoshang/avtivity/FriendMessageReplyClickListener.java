/*
 * On a greeting row tap, shows the activity's shared reply bar, clears and focuses its text field,
 * toggles the soft keyboard, then rebinds the shared send button to answer that row's sender.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

import com.cyretia.zhaoshang.util.KeyboardUtils;

/**
 * Opens the reply row for the greeting at position; its send button answers that sender with the
 * typed text (type "" = a real reply).
 */
class FriendMessageReplyClickListener implements View.OnClickListener {
    final ActivityFriendRequest.FriendMessageAdapter adapter;
    final int position;

    FriendMessageReplyClickListener(ActivityFriendRequest.FriendMessageAdapter friendMessageAdapter, int position) {
        adapter = friendMessageAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The sender is captured now, so a later change to friendMessages does not change who the
        // send button answers.
        final String sender = adapter.activity.friendMessages.get(position).getUsername();
        adapter.activity.sendReplyLayout.setVisibility(View.VISIBLE);
        adapter.activity.replyEditText.setText("");
        adapter.activity.replyEditText.requestFocus();
        KeyboardUtils.toggleInputMethod(adapter.activity);
        // Each tap replaces the send button's listener, so the reply goes to the row opened last.
        adapter.activity.sendReplyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.activity.replyPoke(sender, adapter.activity.replyEditText.getText().toString(), "");
            }
        });
    }
}
