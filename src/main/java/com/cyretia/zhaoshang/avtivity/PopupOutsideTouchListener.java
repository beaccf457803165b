/*
 * Dismisses the BusinessCard popup when a touch is released outside the bounds of its R.id.ll_mpsb
 * child. It never consumes the touch.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

import com.cyretia.zhaoshang.R;

class PopupOutsideTouchListener implements View.OnTouchListener {
    final BusinessCard card;

    public boolean onTouch(View v, MotionEvent event) {
        int top = v.findViewById(R.id.ll_mpsb).getTop();
        int bottom = v.findViewById(R.id.ll_mpsb).getBottom();
        int left = v.findViewById(R.id.ll_mpsb).getLeft();
        int right = v.findViewById(R.id.ll_mpsb).getRight();
        int y = (int) event.getY();
        int x = (int) event.getX();
        // Action 1 is MotionEvent.ACTION_UP, so only the release is tested. For example, with top
        // 100 and bottom 400, a release at y 450 dismisses the popup.
        if (event.getAction() == 1) {
            if (((y > bottom) | (y < top)) && (card.popupWindow != null) && card.popupWindow.isShowing()) {
                card.popupWindow.dismiss();
                card.popupWindow = null;
            }
            // If the vertical test already dismissed and nulled popupWindow, this null check
            // fails, so a release outside on both axes dismisses only once.
            if (((x > right) | (x < left)) && (card.popupWindow != null) && card.popupWindow.isShowing()) {
                card.popupWindow.dismiss();
                card.popupWindow = null;
            }
        }
        return false;
    }

    PopupOutsideTouchListener(BusinessCard card) {
        super();
        this.card = card;
    }
}
