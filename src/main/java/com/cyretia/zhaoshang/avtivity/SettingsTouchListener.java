/*
 * Touch listener that handles nothing and returns false, so every touch goes on to normal
 * handling.
 */
package com.cyretia.zhaoshang.avtivity;

class SettingsTouchListener implements android.view.View.OnTouchListener {
    final SettingsActivity activity;

    SettingsTouchListener(SettingsActivity activity) {
        super();
        this.activity = activity;
    }

    public boolean onTouch(android.view.View view, android.view.MotionEvent motionevent) {
        return false;
    }
}
