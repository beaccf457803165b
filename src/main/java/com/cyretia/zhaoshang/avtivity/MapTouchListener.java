/*
 * Touch listener for BusinessMapActivity that does nothing and returns false, so a touch is never
 * consumed and the view's normal handling still runs.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

class MapTouchListener implements View.OnTouchListener {
        private final BusinessMapActivity activity;

        MapTouchListener(BusinessMapActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }
