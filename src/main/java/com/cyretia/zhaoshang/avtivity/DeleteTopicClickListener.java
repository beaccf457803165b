/*
 * Asks for confirmation before deleting a topic. It shows an AlertDialog whose positive button
 * runs ConfirmDeleteListener and whose negative button runs CancelDeleteListener, and each of them
 * is given this listener to reach the detail activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.app.AlertDialog;
import android.view.View;

class DeleteTopicClickListener implements View.OnClickListener {

    final TopicDetailCallback callback;

    DeleteTopicClickListener(TopicDetailCallback argument) {
        callback = argument;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(callback.activity)
                .setTitle("确认要删除该条信息吗？")
                .setPositiveButton("确定", new ConfirmDeleteListener(this))
                .setNegativeButton("取消", new CancelDeleteListener(this))
                .show();
    }
}
