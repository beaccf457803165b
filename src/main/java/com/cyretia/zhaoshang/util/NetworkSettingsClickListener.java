/*
 * Dialog button listener that starts the system's wireless settings screen from the activity it
 * holds, whichever button index it receives.
 */
package com.cyretia.zhaoshang.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** Opens the system's wireless and network settings. */
class NetworkSettingsClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    NetworkSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
