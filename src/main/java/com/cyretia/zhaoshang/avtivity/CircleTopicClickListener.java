/*
 * Popup menu entry that opens the circle's topic screen and expects a result back.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

/** Opens {@link ActivityCircleTopic} for the circle {@link ActivityTopicList#circleId} and closes the popup. */
class CircleTopicClickListener implements View.OnClickListener {

    final ActivityTopicList activity;
    final PopupWindow popup;

    CircleTopicClickListener(ActivityTopicList activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActivityCircleTopic.class);
        // Both values go in one extra. For example, circle 12 named Foo gives "12,Foo".
        intent.putExtra("circleId", activity.circleId + "," + activity.tagName);
        // The result will come back with request code 3.
        activity.startActivityForResult(intent, 3);
        activity.dismissPopup(popup);
    }
}
