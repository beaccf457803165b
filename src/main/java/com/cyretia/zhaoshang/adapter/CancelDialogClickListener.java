/*
 * Negative-button handler for the confirmation dialog raised by BusinessVideoClickListener; it
 * only dismisses the dialog, and its parent reference is stored but not read.
 */
package com.cyretia.zhaoshang.adapter;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final BusinessVideoClickListener parent;

    CancelDialogClickListener(final BusinessVideoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
