/*
 * Closes the circle settings popup by calling showCirclePopup on circleSettingLayout with false.
 * ShowCirclePopupListener makes the same call with true.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class HideCirclePopupListener implements View.OnClickListener {

    final ActivityTopicList activity;

    HideCirclePopupListener(ActivityTopicList topicList) {
        activity = topicList;
    }

    @Override
    public void onClick(View view) {
        activity.showCirclePopup(activity.circleSettingLayout, false);
    }
}
