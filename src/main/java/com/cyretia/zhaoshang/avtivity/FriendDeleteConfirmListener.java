/*
 * Positive-button handler for the delete-friend dialog. It reaches the detail callback through the
 * delete click listener, then asks the FriendInfo activity to delete the friend for the phone that
 * callback was built with.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.DialogInterface;

class FriendDeleteConfirmListener implements DialogInterface.OnClickListener
{
    final FriendInfoDeleteClickListener deleteClickListener;

    FriendDeleteConfirmListener(FriendInfoDeleteClickListener deleteClickListener)
    {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.deleteClickListener.friendInfo.friendInfo.deleteFriend(this.deleteClickListener.friendInfo.phone);
    }
}
