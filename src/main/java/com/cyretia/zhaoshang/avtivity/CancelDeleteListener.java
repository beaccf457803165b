/*
 * Handles the cancel button of the topic delete dialog; onClick does nothing, so the dialog closes
 * and no delete happens.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {

    final DeleteTopicClickListener parent;

    CancelDeleteListener(DeleteTopicClickListener argument) {
        parent = argument;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
