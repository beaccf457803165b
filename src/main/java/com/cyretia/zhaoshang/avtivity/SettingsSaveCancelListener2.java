/*
 * Cancel button of the second save-image prompt; it just dismisses the dialog and saves nothing.
 */
package com.cyretia.zhaoshang.avtivity;

class SettingsSaveCancelListener2 implements android.content.DialogInterface.OnClickListener {
    final SettingsSaveImageLongClickListener2 parent;

    SettingsSaveCancelListener2(SettingsSaveImageLongClickListener2 parent) {
        super();
        this.parent = parent;
    }

    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
