/*
 * Opens AddFriend for the shown phone with message "add"; showFriendInfo attaches it to addButton
 * when the person is not yet a friend.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class FriendInfoRequestClickListener implements View.OnClickListener
{
    final FriendInfoDetailCallback friendInfo;

    FriendInfoRequestClickListener(FriendInfoDetailCallback friendInfo)
    {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(friendInfo.friendInfo, AddFriend.class);
        intent.putExtra("username", this.friendInfo.phone);
        intent.putExtra("message", "add");
        friendInfo.friendInfo.startActivity(intent);
    }
}
