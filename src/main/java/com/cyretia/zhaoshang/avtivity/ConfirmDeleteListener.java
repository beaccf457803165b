/*
 * Positive button of the topic delete dialog. It asks the detail activity to delete its current
 * topic, passing topicType, topicId and the loaded topic's tag id.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final DeleteTopicClickListener parent;

    ConfirmDeleteListener(DeleteTopicClickListener argument) {
        parent = argument;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        parent.callback.activity.deleteTopic(parent.callback.activity.topicType, parent.callback.activity.topicId, parent.callback.activity.topicDetail.getInfo().getTagid());
    }

}
