/*
 * Handler for the splash screen: any message it receives, whatever its content, opens the main
 * screen and finishes the splash activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.os.Message;

class SplashHandler extends android.os.Handler {

    final SpleshActivity activity;

    SplashHandler(SpleshActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * finish follows startActivity, so the splash screen leaves the back stack once the main
     * screen is launched.
     */
    public void handleMessage(Message msg) {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(mainIntent);
        activity.finish();
    }

}
