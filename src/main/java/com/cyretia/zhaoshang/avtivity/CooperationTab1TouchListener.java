/*
 * Touch handler for a cooperation option: on release it marks button2 as pressed, clears button1,
 * button3 and button4, and stores "1000" in the activity's activeOrder.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

class CooperationTab1TouchListener implements View.OnTouchListener {
    final BusinessPartyCooperation cooperation;

    CooperationTab1TouchListener(BusinessPartyCooperation businessPartyCooperation) {
        this.cooperation = businessPartyCooperation;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true for ACTION_DOWN (0) is what lets the view receive the later ACTION_UP
        // (1); any other action, such as a move, returns false and is left alone.
        if (motionEvent.getAction() == 0) {
            return true;
        }
        if (motionEvent.getAction() != 1) {
            return false;
        }
        this.cooperation.button2.setPressed(true);
        this.cooperation.button1.setPressed(false);
        this.cooperation.button3.setPressed(false);
        this.cooperation.button4.setPressed(false);
        this.cooperation.activeOrder = "1000";
        return true;
    }
}
