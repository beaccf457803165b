/*
 * Dialog button listener that only dismisses the dialog; the activity it holds is not used.
 */
package com.cyretia.zhaoshang.avtivity;

class SettingsDialogCloseListener implements android.content.DialogInterface.OnClickListener {
    final SettingsActivity activity;

    SettingsDialogCloseListener(SettingsActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
