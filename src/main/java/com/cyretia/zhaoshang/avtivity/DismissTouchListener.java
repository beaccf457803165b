/*
 * Touch handler for the popup's content view that closes the popup when a finger is lifted outside
 * the bounds of the ll_job_dismiss child.
 */
package com.cyretia.zhaoshang.avtivity;

class DismissTouchListener implements android.view.View.OnTouchListener {
    final RequestBusinessCommitActivity activity;

    DismissTouchListener(RequestBusinessCommitActivity activity) {
        super();
        this.activity = activity;
    }

    public boolean onTouch(android.view.View view, android.view.MotionEvent motionevent) {
        int top = view.findViewById(com.cyretia.zhaoshang.R.id.ll_job_dismiss).getTop();
        int bottom = view.findViewById(com.cyretia.zhaoshang.R.id.ll_job_dismiss).getBottom();
        int left = view.findViewById(com.cyretia.zhaoshang.R.id.ll_job_dismiss).getLeft();
        int right = view.findViewById(com.cyretia.zhaoshang.R.id.ll_job_dismiss).getRight();
        int y = (int) motionevent.getY();
        int x = (int) motionevent.getX();
        // Action 1 is ACTION_UP, so the check runs once per gesture, on release. Example: with the
        // panel spanning y 100 to 400, lifting at y 450 dismisses the popup.
        if (motionevent.getAction() == 1) {   //触摸上下
            if ((y > bottom) | (y < top)) {
                if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
                    activity.popupWindow.dismiss();
                    // Nulling the field makes the second check see null and skip it, so a release
                    // that is outside on both axes dismisses only once.
                    activity.popupWindow = null;
                }
            }
            if ((x > right) | (x < left)) {   //触摸左右
                if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
                    activity.popupWindow.dismiss();
                    activity.popupWindow = null;
                }
            }
        }
        // Returning false leaves the event unconsumed, so normal dispatch continues.
        return false;
    }
}
