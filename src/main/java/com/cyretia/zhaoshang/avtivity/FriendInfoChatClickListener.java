/*
 * Opens CircleDiaryActivity for the shown user, passing the username and a face extra taken from
 * the parsed profile.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class FriendInfoChatClickListener implements View.OnClickListener
{
    final FriendInfo friendInfo;

    FriendInfoChatClickListener(FriendInfo friendInfo)
    {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(friendInfo, CircleDiaryActivity.class);
        intent.putExtra("username", friendInfo.username);
        // An empty face becomes "xian". Any other value, including null, is passed on unchanged,
        // so the receiving screen can get a null face extra.
        if ("".equals(friendInfo.friendDetail.getList().getFace()) && friendInfo.friendDetail.getList().getFace() != null)
        {
            intent.putExtra("face", "xian");
        }
        else
        {
            intent.putExtra("face", friendInfo.friendDetail.getList().getFace());
        }
        friendInfo.startActivity(intent);
    }
}
