/*
 * Close button of the topic screen. It deletes every cached upload image listed in imagePaths, so
 * files written by PictureUploadTask do not remain, then finishes the activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

import com.cyretia.zhaoshang.util.BitmapUtil;

class TopicFinishClickListener implements View.OnClickListener {
    final ActivityCircleTopic topic;

    TopicFinishClickListener(ActivityCircleTopic activityCircleTopic) {
        topic = activityCircleTopic;
    }

    @Override
    public void onClick(View v) {
        for(int i=0;i<topic.imagePaths.size();i++){
            BitmapUtil.deleteImage(topic.imagePaths.get(i),topic);
        }
        topic.finish();
        topic.finish();
    }
}
