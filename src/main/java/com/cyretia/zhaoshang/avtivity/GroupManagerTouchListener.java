/*
 * Closes the group manager's popup when a touch is lifted outside the bounds of the ll_job_dismiss
 * view, then clears the manager's reference to it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

import com.cyretia.zhaoshang.R;

class GroupManagerTouchListener implements View.OnTouchListener {
    final BusinessCardGroupManager manager;

    GroupManagerTouchListener(BusinessCardGroupManager businessCardGroupManager) {
        this.manager = businessCardGroupManager;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int top = view.findViewById(R.id.ll_job_dismiss).getTop();
        int bottom = view.findViewById(R.id.ll_job_dismiss).getBottom();
        int left = view.findViewById(R.id.ll_job_dismiss).getLeft();
        int right = view.findViewById(R.id.ll_job_dismiss).getRight();
        int y = (int) motionEvent.getY();
        int x = (int) motionEvent.getX();
        // Action 1 is MotionEvent.ACTION_UP, so only the finger lift is checked.
        if (motionEvent.getAction() == 1) {
            // The vertical and horizontal tests run separately. For example, a lift above top
            // closes the popup in the first test, and the second test then finds popupWindow null
            // and does nothing.
            if ((y < top | y > bottom) && this.manager.popupWindow != null && this.manager.popupWindow.isShowing()) {
                this.manager.popupWindow.dismiss();
                this.manager.popupWindow = null;
            }
            if ((x < left | x > right) && this.manager.popupWindow != null && this.manager.popupWindow.isShowing()) {
                this.manager.popupWindow.dismiss();
                this.manager.popupWindow = null;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
