/*
 * Touch listener that returns false for every event, so it never consumes a touch and the view's
 * normal handling still runs.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

class GardenTouchListener implements View.OnTouchListener
{
    final GardenBusinessActivity activity;

    GardenTouchListener(GardenBusinessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return false;
    }
}
