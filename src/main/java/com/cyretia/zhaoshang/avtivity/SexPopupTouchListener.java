/*
 * Closes the popup it is given on the circle settings screen when a touch is released outside the
 * bounds of ll_sex_dismiss. The popup is passed in rather than read from the activity, so any
 * PopupWindow holding that view can use this listener.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.cyretia.zhaoshang.R;

class SexPopupTouchListener implements View.OnTouchListener {
    final ActivityCircleSetting setting;
    final PopupWindow popupWindow;

    SexPopupTouchListener(ActivityCircleSetting activityCircleSetting, PopupWindow sexSelectPopup) {
        setting = activityCircleSetting;
        popupWindow = sexSelectPopup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 获取 ll_sex_dismiss 区域的边界
        int top = v.findViewById(R.id.ll_sex_dismiss).getTop();
        int bottom=v.findViewById(R.id.ll_sex_dismiss).getBottom();
        int left=v.findViewById(R.id.ll_sex_dismiss).getLeft();
        int right=v.findViewById(R.id.ll_sex_dismiss).getRight();

        int y = (int) event.getY();
        int x = (int) event.getX();

        // Only the release counts. With top=100 and bottom=400, lifting at y=450 closes the popup,
        // and lifting at y=200 inside the left-right range keeps it open.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top | y>bottom) {
                // 点击区域不在 popupWindow的上面（上下结果内），直接消失
                setting.dismissPopup(popupWindow);
            }
            if (x<left | x>right) {
                // 点击区域不在 popupWindow的左右范围内，直接消失
                setting.dismissPopup(popupWindow);
            }
        }
        // Returning false lets the popup's views still handle the same touch.
        return false;
    }
}
