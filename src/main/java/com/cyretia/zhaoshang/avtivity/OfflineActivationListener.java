/*
 * Handles the offline button of the serial dialog. It toggles the soft keyboard, resets the
 * chooser's state, closes the serial dialog, and then shows an alert whose confirm button only
 * closes that alert.
 */
package com.cyretia.zhaoshang.avtivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.cyretia.zhaoshang.R;

class OfflineActivationListener implements DialogInterface.OnClickListener {
    final ShowSerialDialogListener parentListener;

    OfflineActivationListener(ShowSerialDialogListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The chooser comes from the parent listener, which owns the serial dialog.
        InputMethodManager inputManager = (InputMethodManager) parentListener.chooser.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state and is only called while the input
        // method is active.
        if (inputManager.isActive()) {
            inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

        parentListener.chooser.resetState();
        // The serial dialog is dismissed before the follow-up alert is shown.
        dialog.dismiss();

        // buildAlert takes the title and message text; the confirm button is added separately.
        AlertDialog.Builder messageBuilder = parentListener.chooser.buildAlert(
                parentListener.chooser.getString(R.string.dialog_alert),
                parentListener.chooser.getString(R.string.dialog_message_send_admin));
        messageBuilder.setPositiveButton(
                parentListener.chooser.getString(R.string.confirm),
                new DismissDialogListener(this));
        messageBuilder.show();
    }
}
