/*
 * Dismisses activity.industryPopupWindow whenever a touch falls outside the bounds of
 * ll_industry_dismiss inside the touched view, and always returns false so the event keeps
 * propagating.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

import com.cyretia.zhaoshang.R;

class IndustryDismissTouchListener implements View.OnTouchListener {
    final PersonActivity activity;

    IndustryDismissTouchListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getTop and the other bounds are relative to the child's parent, while getX and getY are
        // relative to v, so the test lines up when that parent is v.
        int top = v.findViewById(R.id.ll_industry_dismiss).getTop();
        int bottom = v.findViewById(R.id.ll_industry_dismiss).getBottom();
        int left = v.findViewById(R.id.ll_industry_dismiss).getLeft();
        int right = v.findViewById(R.id.ll_industry_dismiss).getRight();
        int y = (int) event.getY();
        int x = (int) event.getX();

        // Unlike the job and sex listeners, this checks every action, not just ACTION_UP. A point
        // outside on both axes calls dismissPop twice.
        if ((y < top) | (y > bottom)) {
            activity.dismissPop(activity.industryPopupWindow);
        }
        if ((x < left) | (x > right)) {
            activity.dismissPop(activity.industryPopupWindow);
        }
        return false;
    }
}
