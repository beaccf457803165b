/*
 * Dismisses the circle type popup when a finger is lifted outside the bounds of the
 * ll_circle_dismiss view inside the touched view.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

import com.cyretia.zhaoshang.R;

class CreateCircleTouchListener implements View.OnTouchListener {
    final CreateCircle activity;
    CreateCircleTouchListener(CreateCircle activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int top = view.findViewById(R.id.ll_circle_dismiss).getTop();
        int bottom = view.findViewById(R.id.ll_circle_dismiss).getBottom();
        int left = view.findViewById(R.id.ll_circle_dismiss).getLeft();
        int right = view.findViewById(R.id.ll_circle_dismiss).getRight();
        int y = (int) motionEvent.getY();
        int x = (int) motionEvent.getX();
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // For example, with bounds top 100 and bottom 400, a release at y 50 dismisses. A
            // release at y 200 with x inside left and right keeps the popup open.
            if ((y < top) | (y > bottom)) {
                activity.dismissPopup(activity.typePopup);
            }
            if ((x < left) | (x > right)) {
                activity.dismissPopup(activity.typePopup);
            }
        }
        // Returning false leaves the event unconsumed for other handlers.
        return false;
    }
}
