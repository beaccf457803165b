/*
 * Touch handler that selects the "500" option among four buttons on the cooperation screen.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

class CooperationTouchListener implements View.OnTouchListener {
    final BusinessPartyCooperation cooperation;

    CooperationTouchListener(BusinessPartyCooperation cooperation) {
        this.cooperation = cooperation;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_DOWN (0) is consumed so the matching ACTION_UP (1) arrives, and on up only
        // button1 stays pressed; other actions return false.
        if (motionEvent.getAction() == 0) {
            return true;
        }
        if (motionEvent.getAction() != 1) {
            return false;
        }
        cooperation.activeOrder = "500";
        cooperation.button1.setPressed(true);
        cooperation.button2.setPressed(false);
        cooperation.button3.setPressed(false);
        cooperation.button4.setPressed(false);
        return true;
    }
}
