/*
 * Closes the FriendInfo screen when the bound view is clicked.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class FriendInfoCloseListener implements View.OnClickListener
{
    final FriendInfo friendInfo;

    FriendInfoCloseListener(FriendInfo friendInfo)
    {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v)
    {
        friendInfo.finish();
    }
}
