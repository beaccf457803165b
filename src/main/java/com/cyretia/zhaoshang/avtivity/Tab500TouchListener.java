/*
 * Touch handler for one of four amount buttons. On release it sets activeOrder to "500", presses
 * activityOneButton and releases the other three buttons.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

class Tab500TouchListener implements View.OnTouchListener {
    final BusinessActivityFormyself formyself;

    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on ACTION_DOWN (0) is required for the later ACTION_UP (1) to reach this
        // listener. Other actions fall through unconsumed.
        if (event.getAction() == 0) {
            return true;
        }
        if (event.getAction() != 1){
            return false;
        }
        formyself.activeOrder = "500";
        formyself.activityOneButton.setPressed(true);
        formyself.activityTwoButton.setPressed(false);
        formyself.activityThreeButton.setPressed(false);
        formyself.activityFourButton.setPressed(false);
        return true;
    }

    Tab500TouchListener(BusinessActivityFormyself formyself) {
        super();
        this.formyself = formyself;
    }
}
