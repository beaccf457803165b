/*
 * Confirm button of the save-image prompt: it asks the settings activity, reached through the
 * long-click listener that built the dialog, to save the QR code, then closes the dialog.
 */
package com.cyretia.zhaoshang.avtivity;

//保存图片确认
class SettingsSaveConfirmListener implements android.content.DialogInterface.OnClickListener {
    final SettingsSaveImageLongClickListener parent;

    SettingsSaveConfirmListener(SettingsSaveImageLongClickListener parent) {
        super();
        this.parent = parent;
    }

    public void onClick(android.content.DialogInterface dialog, int which) {
        parent.activity.saveQrCode();
        dialog.dismiss();
    }
}
