/*
 * Negative-button handler for the delete-friend confirmation dialog; it dismisses the dialog and
 * does nothing else.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.DialogInterface;

class DeleteDialogCancelListener implements DialogInterface.OnClickListener
{
    final FriendInfoDeleteClickListener deleteClickListener;

    DeleteDialogCancelListener(FriendInfoDeleteClickListener deleteClickListener)
    {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
