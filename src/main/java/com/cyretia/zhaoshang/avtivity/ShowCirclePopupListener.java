/*
 * Opens the circle settings popup by calling showCirclePopup on circleSettingLayout with true. It
 * is the counterpart of HideCirclePopupListener.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ShowCirclePopupListener implements View.OnClickListener {

    final ActivityTopicList activity;

    ShowCirclePopupListener(ActivityTopicList topicList) {
        activity = topicList;
    }

    @Override
    public void onClick(View view) {
        activity.showCirclePopup(activity.circleSettingLayout, true);
    }

}
