/*
 * Touch listener that never consumes events. Returning false lets the view's normal touch handling
 * run for every touch.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

class ForeignBusinessTouchListener implements View.OnTouchListener {
    
    final ForeignBusinessActivity activity;
    
    ForeignBusinessTouchListener(ForeignBusinessActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
    
}
