/*
 * Handles the online button of the serial dialog. It reads the typed code, upper-cases it,
 * activates with it, refreshes the shown status, and then closes the dialog.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class OnlineActivationListener implements DialogInterface.OnClickListener {
    final ShowSerialDialogListener parentListener;

    OnlineActivationListener(ShowSerialDialogListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InputMethodManager inputManager = (InputMethodManager) parentListener.chooser.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard only while the input method is active.
        if (inputManager.isActive()) {
            inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Uses the EditText that ShowSerialDialogListener stored on the chooser; for example
        // "ab12" becomes "AB12" under the default locale.
        parentListener.chooser.serialCode = parentListener.chooser.serialInput
                .getText().toString().toUpperCase();
        // The status is refreshed only after the activate call returns.
        parentListener.chooser.activate(parentListener.chooser.serialCode);
        parentListener.chooser.refreshStatus();
        dialog.dismiss();
    }
}
