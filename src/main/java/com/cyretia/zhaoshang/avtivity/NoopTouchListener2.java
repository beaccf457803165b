/*
 * Touch listener for CircleActivity views; returning false lets the view's own click and scroll
 * handling go ahead.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

// touch listener that never consumes the event
class NoopTouchListener2 implements View.OnTouchListener {

    final CircleActivity activity;

    NoopTouchListener2(CircleActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
