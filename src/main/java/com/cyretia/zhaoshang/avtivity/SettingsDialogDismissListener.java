/*
 * Closes the dialog when its button is pressed, without touching the activity or any settings.
 */
package com.cyretia.zhaoshang.avtivity;

class SettingsDialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final SettingsActivity activity;

    SettingsDialogDismissListener(SettingsActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
