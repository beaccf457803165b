/*
 * Closes the QR popup if it is showing and nulls the field so later checks see no popup; a tap
 * with no popup showing does nothing.
 */
package com.cyretia.zhaoshang.avtivity;

class SettingsDismissClickListener implements android.view.View.OnClickListener {
    final SettingsActivity activity;

    SettingsDismissClickListener(SettingsActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        if (activity.qrPopup != null && activity.qrPopup.isShowing()) {
            activity.qrPopup.dismiss();
            activity.qrPopup = null;
            return;
        } else {
            return;
        }
    }
}
