/*
 * Closes the dialog it belongs to when its button is clicked.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final OfflineActivationListener parentListener;

    DismissDialogListener(OfflineActivationListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
