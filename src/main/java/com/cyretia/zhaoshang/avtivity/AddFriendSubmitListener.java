package com.cyretia.zhaoshang.avtivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Submit button on the {@link AddFriend} screen. If {@code message} is "add",
 * sends a friend request through {@link AddFriend#sendFriendRequest}; if it is
 * "message", sends a poke via {@link AddFriend#sendPoke}.
 */
class AddFriendSubmitListener implements View.OnClickListener {

    final AddFriend activity;

    AddFriendSubmitListener(AddFriend activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The note is trimmed, so whitespace-only input counts as empty and is rejected.
        activity.note = activity.nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(activity.note)) {
            Toast.makeText(activity, "信息不能为空！", Toast.LENGTH_SHORT).show();
        } else if ("add".equals(activity.message)) {
            // The stored phone (empty if absent) and username are sent. The note is not part of
            // this call.
            activity.sendFriendRequest(activity.prefs.getString("phone", ""), activity.username);
        } else if ("message".equals(activity.message)) {
            // The poke carries the note. For any other message value, the click does nothing.
            activity.sendPoke(activity.username, activity.note);
        }
    }
}
