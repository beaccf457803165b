/*
 * Opens the FriendInfo profile of the user a topic message was addressed to. It reads getToname,
 * while TopicMessageFromClickListener reads the sender.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.bean.TopicDetial;

class TopicMessageToClickListener implements View.OnClickListener {

    final ActivityTopicDetial.TopicMessageAdapter adapter;
    /**
     * Fixed per row at construction; only its toname is read.
     */
    final TopicDetial.MessagesBean message;

    TopicMessageToClickListener(ActivityTopicDetial.TopicMessageAdapter adapter1, TopicDetial.MessagesBean argument) {
        adapter = adapter1;
        message = argument;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, FriendInfo.class);
        intent.putExtra("username", message.getToname());
        intent.putExtra("isadd", "true");
        intent.putExtra("addOrDelete", "delete");
        adapter.activity.startActivity(intent);
    }

}
