/*
 * Closes activity.sexPopupWindow when the finger lifts outside the bounds of ll_sex_dismiss; it
 * always returns false, so the touch is passed on.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

import com.cyretia.zhaoshang.R;

class SexDismissTouchListener implements View.OnTouchListener {
    final PersonActivity activity;

    SexDismissTouchListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = v.findViewById(R.id.ll_sex_dismiss).getTop();
        int bottom = v.findViewById(R.id.ll_sex_dismiss).getBottom();
        int left = v.findViewById(R.id.ll_sex_dismiss).getLeft();
        int right = v.findViewById(R.id.ll_sex_dismiss).getRight();
        int y = (int) event.getY();
        int x = (int) event.getX();

        // Only a release outside counts, so a tap inside the panel keeps the popup open; example:
        // right edge 600 and release at x=650 dismisses.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if ((y < top) | (y > bottom)) {
                activity.dismissPop(activity.sexPopupWindow);
            }
            if ((x < left) | (x > right)) {
                activity.dismissPop(activity.sexPopupWindow);
            }
        }
        return false;
    }
}
