/*
 * Back button for the topic list. It only finishes ActivityTopicList and sets no result.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class TopicListBackListener implements View.OnClickListener {

    final ActivityTopicList activity;

    TopicListBackListener(ActivityTopicList topicList) {
        activity = topicList;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
