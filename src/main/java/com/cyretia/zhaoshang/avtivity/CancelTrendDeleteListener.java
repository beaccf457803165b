/*
 * Handles the cancel button of the trend delete dialog; onClick is empty, so the dialog simply
 * closes and nothing is deleted.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.DialogInterface;

class CancelTrendDeleteListener implements DialogInterface.OnClickListener {

    final DeleteTrendClickListener parent;

    CancelTrendDeleteListener(DeleteTrendClickListener argument) {
        parent = argument;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }

}
