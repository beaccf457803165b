/*
 * Handles the action entry of ActivityTopicList's popup menu. It branches on the host flag the
 * menu was built with, and closes that popup after either branch.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Circle "action" button: opens the friend-invite screen if the viewer is
 * the host, otherwise opens the circle-info screen.
 */
class CircleActionListener implements View.OnClickListener {

    final ActivityTopicList activity;
    /**
     * Boxed flag that is unboxed in onClick, so it must not be null.
     */
    final Boolean isHost;
    final PopupWindow popup;

    CircleActionListener(ActivityTopicList activity, Boolean isHost, PopupWindow popup) {
        this.activity = activity;
        this.isHost = isHost;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (isHost) {
            Intent intent = new Intent(activity, ActivityInventFriend.class);
            // Extra keys are case-sensitive: the invite screen gets "circleId", while the info
            // screen below gets "circleid".
            intent.putExtra("circleId", activity.circleId);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ActivityCircleInfo.class);
            intent.putExtra("circleid", activity.circleId);
            // ishost and isjoin are passed as strings, not booleans.
            intent.putExtra("ishost", "noshow");
            intent.putExtra("isjoin", "yes");
            activity.startActivity(intent);
        }
        activity.dismissPopup(popup);
    }
}
