/*
 * Touch handler for a cooperation option: on release it marks button3 as pressed, clears button1,
 * button2 and button4, and stores "1500" in the activity's activeOrder.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

class CooperationTab2TouchListener implements View.OnTouchListener {
    final BusinessPartyCooperation cooperation;

    CooperationTab2TouchListener(BusinessPartyCooperation businessPartyCooperation) {
        this.cooperation = businessPartyCooperation;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The down event has to be consumed, or the up event (action 1) that does the work would
        // never arrive; any other action returns false.
        if (motionEvent.getAction() == 0) {
            return true;
        }
        if (motionEvent.getAction() != 1) {
            return false;
        }
        this.cooperation.button1.setPressed(false);
        this.cooperation.button2.setPressed(false);
        this.cooperation.button3.setPressed(true);
        this.cooperation.button4.setPressed(false);
        this.cooperation.activeOrder = "1500";
        return true;
    }
}
