/*
 * Touch listener that never consumes events: returning false lets the BusinessCard view handle
 * every touch as usual.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

class BusinessCardTouchListener implements View.OnTouchListener {
    final BusinessCard card;

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    BusinessCardTouchListener(BusinessCard card) {
        super();
        this.card = card;
    }
}
