/*
 * Closes the detail screen's action popup when a touch is lifted outside the bounds of the
 * ll_job_dismiss view, and clears the activity's reference to it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

import com.cyretia.zhaoshang.R;

class PopupTouchListener implements View.OnTouchListener {
    final BusinessCardDetail activity;

    PopupTouchListener(BusinessCardDetail businessCardDetail) {
        this.activity = businessCardDetail;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int top = view.findViewById(R.id.ll_job_dismiss).getTop();
        int bottom = view.findViewById(R.id.ll_job_dismiss).getBottom();
        int left = view.findViewById(R.id.ll_job_dismiss).getLeft();
        int right = view.findViewById(R.id.ll_job_dismiss).getRight();
        int y = (int) motionEvent.getY();
        int x = (int) motionEvent.getX();
        // Action 1 is MotionEvent.ACTION_UP, so only the finger lift is tested.
        if (motionEvent.getAction() == 1) {
            if ((y < top | y > bottom) && this.activity.newpop != null && this.activity.newpop.isShowing()) {
                this.activity.newpop.dismiss();
                this.activity.newpop = null;
            }
            // If the vertical test already closed the popup, newpop is null here and this test
            // does nothing.
            if ((x < left | x > right) && this.activity.newpop != null && this.activity.newpop.isShowing()) {
                this.activity.newpop.dismiss();
                this.activity.newpop = null;
            }
        }
        // The event is not consumed, so the view still gets its normal touch handling.
        return false;
    }
}
