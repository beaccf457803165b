/*
 * Confirm button of the second save-image prompt: it saves the QR code through the activity held
 * by its long-click listener, then dismisses the dialog.
 */
package com.cyretia.zhaoshang.avtivity;

class SettingsSaveConfirmListener2 implements android.content.DialogInterface.OnClickListener {
    final SettingsSaveImageLongClickListener2 parent;

    SettingsSaveConfirmListener2(SettingsSaveImageLongClickListener2 parent) {
        super();
        this.parent = parent;
    }

    public void onClick(android.content.DialogInterface dialog, int which) {
        parent.activity.saveQrCode();
        dialog.dismiss();
    }
}
