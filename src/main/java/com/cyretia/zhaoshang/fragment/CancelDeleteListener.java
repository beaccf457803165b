/*
 * Negative-button handler of the delete confirmation dialog; it does nothing, so the dialog closes
 * and the row stays.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteConfirmListener2 parent;

    CancelDeleteListener(DeleteConfirmListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
