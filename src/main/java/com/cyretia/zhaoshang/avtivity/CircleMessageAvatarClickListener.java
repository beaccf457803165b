/*
 * Launches FriendInfo for the user that a circle message was addressed to. The message is fixed
 * when the listener is built, so each reply row needs its own instance.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.bean.CircleBean;

/**
 * Opens the receiver's profile from the receiver's name in a reply row.
 */
class CircleMessageAvatarClickListener implements View.OnClickListener {

    final ActivityTopicDetial.CircleMessageAdapter adapter;
    /**
     * The row's message; getToname, not getFromname, chooses the profile.
     * CircleMessageFromClickListener uses the sender instead.
     */
    final CircleBean.MessagesBean message;

    CircleMessageAvatarClickListener(ActivityTopicDetial.CircleMessageAdapter adapter1, CircleBean.MessagesBean argument) {
        adapter = adapter1;
        message = argument;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, FriendInfo.class);
        // Opens the receiver, like TopicMessageToClickListener.
        intent.putExtra("username", message.getToname());
        // The flags match the other profile listeners: isadd "true" and addOrDelete "delete", both
        // as strings.
        intent.putExtra("isadd", "true");
        intent.putExtra("addOrDelete", "delete");
        adapter.activity.startActivity(intent);
    }

}
