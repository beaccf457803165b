/*
 * Lets every touch pass through: onTouch returns false, so the event is not consumed and the view
 * handles it as usual.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

class MapTouchListener2 implements View.OnTouchListener {
    final MapListActivity activity;

    MapTouchListener2(MapListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
