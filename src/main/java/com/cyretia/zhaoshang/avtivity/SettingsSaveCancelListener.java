/*
 * Negative button of the save-image prompt: it dismisses the dialog and saves nothing.
 */
package com.cyretia.zhaoshang.avtivity;

//保存图片取消
class SettingsSaveCancelListener implements android.content.DialogInterface.OnClickListener {
    final SettingsSaveImageLongClickListener parent;

    SettingsSaveCancelListener(SettingsSaveImageLongClickListener parent) {
        super();
        this.parent = parent;
    }

    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
