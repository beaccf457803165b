/*
 * Negative-button handler for the quit-circle confirmation that CircleExitListener builds. Circle
 * membership is left untouched.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.DialogInterface;

/** Exit-confirm "取消": dismiss the dialog without action. */
class CancelDialogListener implements DialogInterface.OnClickListener {

    final CircleExitListener owner;

    CancelDialogListener(CircleExitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
