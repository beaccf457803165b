/*
 * Opens the FriendInfo profile of one user in the topic's like grid. The username is looked up in
 * topicDetail's click users at click time.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class TopicLikeItemClickListener implements View.OnClickListener {

    final ActivityTopicDetial.TopicLikeAdapter adapter;
    /**
     * Index into topicDetail.getClickusers(). It must still be in range when the tap happens.
     */
    final int position;

    TopicLikeItemClickListener(ActivityTopicDetial.TopicLikeAdapter adapter1, int argument) {
        adapter = adapter1;
        position = argument;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, FriendInfo.class);
        intent.putExtra("username", adapter.activity.topicDetail.getClickusers().get(position).getUsername());
        // The same string flags, "true" and "delete", as the other profile listeners.
        intent.putExtra("isadd", "true");
        intent.putExtra("addOrDelete", "delete");
        adapter.activity.startActivity(intent);
    }
}
