/*
 * Touch listener that does nothing and returns false, so every touch still reaches the view's
 * normal handling. The held activity is never read.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener {
    final AddressActivity activity;

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    NoopTouchListener(AddressActivity activity) {
        super();
        this.activity = activity;
    }
}
