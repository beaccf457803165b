/*
 * Touch listener that consumes nothing: onTouch always returns false, so every event passes on to
 * the view's normal handling.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

class BusinessPartyBlankTouchListener implements View.OnTouchListener {
    final BusinessPartyActivity activity;

    BusinessPartyBlankTouchListener(BusinessPartyActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
