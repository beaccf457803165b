package com.cyretia.zhaoshang.avtivity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1, sent by PublishPicturesTask once every picture is attached, starts the publish on
 * the main thread.
 */
class PublishStateHandler extends Handler {
    final ActivityPublishState activity;

    PublishStateHandler(ActivityPublishState activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.publishState();
        }
    }
}
