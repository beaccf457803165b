/*
 * A long press opens a confirm dialog whose cancel and confirm listeners receive this object and
 * reach the activity through it; confirming saves the QR code.
 */
package com.cyretia.zhaoshang.avtivity;

class SettingsSaveImageLongClickListener implements android.view.View.OnLongClickListener {
    final SettingsActivity activity;

    SettingsSaveImageLongClickListener(SettingsActivity activity) {
        super();
        this.activity = activity;
    }

    public boolean onLongClick(android.view.View view) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle("保存图片")
                .setMessage("确定要保存图片到本地？")
                .setNegativeButton("取消", new SettingsSaveCancelListener(this)).
                setPositiveButton("确认", new SettingsSaveConfirmListener(this)).show();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
