/*
 * Closes the popup when a finger lifts outside the bounds of the ll_job_dismiss child of the
 * touched view.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

import com.cyretia.zhaoshang.R;

class DismissOnTouchListener implements View.OnTouchListener {
    final CirclePublishNewDiaryActivity activity;

    DismissOnTouchListener(CirclePublishNewDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The bounds are that child's layout top, bottom, left and right, and they are compared
        // with the integer touch coordinates of the event.
        int top = v.findViewById(R.id.ll_job_dismiss).getTop();
        int bottom = v.findViewById(R.id.ll_job_dismiss).getBottom();
        int left = v.findViewById(R.id.ll_job_dismiss).getLeft();
        int right = v.findViewById(R.id.ll_job_dismiss).getRight();
        int y = (int) event.getY();
        int x = (int) event.getX();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if ((y < top) | (y > bottom)) {
                activity.dismissPopupWindow(activity.popupWindow);
            }

            if ((x < left) | (x > right)) {
                activity.dismissPopupWindow(activity.popupWindow);
            }
        }
        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false;
    }
}
