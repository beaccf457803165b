/*
 * Touch listener for the topic list that always returns false, so it never consumes an event and
 * scrolling and clicks pass through.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

class TopicListTouchListener implements View.OnTouchListener {

    final ActivityTopicList activity;

    TopicListTouchListener(ActivityTopicList topicList) {
        activity = topicList;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

}
