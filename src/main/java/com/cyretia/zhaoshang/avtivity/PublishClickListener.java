/*
 * Validates the new-topic form and starts the upload. The title, body and chosen circle are
 * checked in that order, and the first missing one is reported. Only a complete form shows the
 * loading view and starts PictureUploadTask on a new thread.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class PublishClickListener implements View.OnClickListener {
    final ActivityCircleTopic topic;

    PublishClickListener(ActivityCircleTopic activityCircleTopic) {
        topic = activityCircleTopic;
    }

    @Override
    public void onClick(View v) {
        // Stored trimmed on the activity, so a title of only spaces counts as empty.
        topic.subject = topic.titleEdit.getText().toString().trim();
        topic.message = topic.detailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(topic.subject)){
            Toast.makeText(topic,"请填写标题！",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(topic.message)){
            Toast.makeText(topic,"请说点什么吧！",Toast.LENGTH_SHORT).show();
        }else if ("".equals(topic.circleExtra)){
            Toast.makeText(topic,"请选择圈子！",Toast.LENGTH_SHORT).show();
        }else{
            topic.showLoading2();
            topic.showLoading2();
            // Image work runs off the main thread, and the request itself is sent once
            // TopicHandler receives the task's message.
            new Thread(new PictureUploadTask(PublishClickListener.this)).start();
        }
    }

}
