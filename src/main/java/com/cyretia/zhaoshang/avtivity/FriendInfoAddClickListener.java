/*
 * Opens AddFriend for the shown phone with the message extra set to "message", not the "add" used
 * by FriendInfoRequestClickListener; showFriendInfo attaches it to the hello button for existing
 * friends.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class FriendInfoAddClickListener implements View.OnClickListener
{
    final FriendInfoDetailCallback friendInfo;

    FriendInfoAddClickListener(FriendInfoDetailCallback friendInfo)
    {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(this.friendInfo.friendInfo, AddFriend.class);
        intent.putExtra("username", this.friendInfo.phone);
        intent.putExtra("message", "message");
        this.friendInfo.friendInfo.startActivity(intent);
    }
}
