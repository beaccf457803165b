/*
 * Returns false so the touch is not consumed and goes on to the view's normal handling.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

class MainNoOpTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    MainNoOpTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
