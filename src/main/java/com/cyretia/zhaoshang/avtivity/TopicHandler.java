/*
 * Handler for the topic screen. Any message, such as the one PictureUploadTask sends once its
 * files are ready, makes it call publishTopic on the handler's thread.
 */
package com.cyretia.zhaoshang.avtivity;

import android.os.Handler;
import android.os.Message;

class TopicHandler extends Handler {
    final ActivityCircleTopic topic;

    TopicHandler(ActivityCircleTopic activityCircleTopic) {
        topic = activityCircleTopic;
    }

    @Override
    public void handleMessage(Message msg) {
        topic.publishTopic();
    }
}
