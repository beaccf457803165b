/*
 * Closes activity.popupWindow, the position picker, when the finger lifts outside the bounds of
 * ll_job_dismiss; it always returns false, so the touch is never consumed.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

import com.cyretia.zhaoshang.R;

// 职位选择弹出框关闭监听
class JobDismissTouchListener implements View.OnTouchListener {
    final PersonActivity activity;

    JobDismissTouchListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = v.findViewById(R.id.ll_job_dismiss).getTop();
        int bottom = v.findViewById(R.id.ll_job_dismiss).getBottom();
        int left = v.findViewById(R.id.ll_job_dismiss).getLeft();
        int right = v.findViewById(R.id.ll_job_dismiss).getRight();
        int y = (int) event.getY();
        int x = (int) event.getX();

        // Only ACTION_UP is checked, so a drag that ends outside still dismisses. Example: with
        // child top 200 and bottom 800, a release at y=900 dismisses.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if ((y < top) | (y > bottom)) {
                activity.dismissPop(activity.popupWindow);
            }

            if ((x < left) | (x > right)) {
                activity.dismissPop(activity.popupWindow);
            }
        }

        return false;
    }
}
