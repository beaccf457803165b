/*
 * Opens the FriendInfo profile of the user who sent a topic message. It takes the username from
 * the message's fromname, with the same isadd and addOrDelete string flags as the other profile
 * listeners.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.bean.TopicDetial;

class TopicMessageFromClickListener implements View.OnClickListener {

    final ActivityTopicDetial.TopicMessageAdapter adapter;
    /**
     * Fixed per row at construction; only getFromname is read.
     */
    final TopicDetial.MessagesBean message;

    TopicMessageFromClickListener(ActivityTopicDetial.TopicMessageAdapter adapter1, TopicDetial.MessagesBean argument) {
        adapter = adapter1;
        message = argument;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, FriendInfo.class);
        intent.putExtra("username", message.getFromname());
        intent.putExtra("isadd", "true");
        intent.putExtra("addOrDelete", "delete");
        adapter.activity.startActivity(intent);
    }

}
