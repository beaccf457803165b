/*
 * Touch listener with no effect: onTouch always returns false, leaving each event to the view's
 * own default handling.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

class BusinessPartyIdleTouchListener implements View.OnTouchListener {
    final BusinessPartyActivity activity;

    BusinessPartyIdleTouchListener(BusinessPartyActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
