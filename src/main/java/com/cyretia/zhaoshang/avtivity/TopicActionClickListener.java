/*
 * Opens circle selection on the topic screen by requesting the user's circles. MyCircleCallback
 * shows the popup once the list arrives.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class TopicActionClickListener implements View.OnClickListener {
    final ActivityCircleTopic topic;

    TopicActionClickListener(ActivityCircleTopic activityCircleTopic) {
        topic = activityCircleTopic;
    }

    @Override
    public void onClick(View v) {
        //选择圈子
        topic.loadMyCircles();
    }
}
