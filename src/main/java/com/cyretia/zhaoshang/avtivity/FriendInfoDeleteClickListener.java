/*
 * Opens a confirmation dialog that names the friend by app nickname; cancel dismisses it and
 * confirm starts the delete through FriendDeleteConfirmListener.
 */
package com.cyretia.zhaoshang.avtivity;

import android.app.AlertDialog;
import android.view.View;

class FriendInfoDeleteClickListener implements View.OnClickListener
{
    final FriendInfoDetailCallback friendInfo;

    FriendInfoDeleteClickListener(FriendInfoDetailCallback friendInfo)
    {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v)
    {
        // friendDetail must already be parsed, which holds because showFriendInfo attaches this
        // listener right after parsing.
        new AlertDialog.Builder(friendInfo.friendInfo).setTitle("删除好友").setMessage("确定删除好友" + friendInfo.friendInfo.friendDetail.getList().getApp_nickname() + "吗？").setNegativeButton("取消", new DeleteDialogCancelListener(this)).setPositiveButton("确定", new FriendDeleteConfirmListener(this)).show();
    }
}
