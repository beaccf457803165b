/*
 * Positive button of the trend delete dialog. It calls the same deleteTopic as topics do, but
 * passes an empty string where the topic path passes a tag id.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.DialogInterface;

class ConfirmTrendDeleteListener implements DialogInterface.OnClickListener {

    final DeleteTrendClickListener parent;

    ConfirmTrendDeleteListener(DeleteTrendClickListener argument) {
        parent = argument;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        parent.callback.activity.deleteTopic(parent.callback.activity.topicType, parent.callback.activity.topicId, "");
    }

}
