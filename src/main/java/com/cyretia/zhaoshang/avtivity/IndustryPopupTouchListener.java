/*
 * Closes the circle popup on the topic screen when a touch is released outside the bounds of the
 * ll_industry_dismiss view.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

import com.cyretia.zhaoshang.R;

class IndustryPopupTouchListener implements View.OnTouchListener {
    final ActivityCircleTopic topic;

    IndustryPopupTouchListener(ActivityCircleTopic activityCircleTopic) {
        topic = activityCircleTopic;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 获取 ll_industry_dismiss 区域的边界
        int top = v.findViewById(R.id.ll_industry_dismiss).getTop();
        int bottom=v.findViewById(R.id.ll_industry_dismiss).getBottom();
        int left=v.findViewById(R.id.ll_industry_dismiss).getLeft();
        int right=v.findViewById(R.id.ll_industry_dismiss).getRight();

        int y = (int) event.getY();
        int x = (int) event.getX();

        // Only the release is tested. With left=20 and right=300, lifting at x=5 dismisses, and
        // lifting inside both ranges keeps the popup open.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Vertical bounds and horizontal bounds are checked separately, and a release outside
            // either one closes the popup.
            if (y < top | y>bottom) {
                // 点击区域不在 popupWindow的上面（上下结果内），直接消失
                topic.dismissPopup(topic.industryPopup);
            }
            if (x<left | x>right) {
                // 点击区域不在 popupWindow的左右范围内，直接消失
                topic.dismissPopup(topic.industryPopup);
            }
        }
        // Returning false leaves the event unconsumed, so the popup's own views still receive it.
        return false;
    }
}
