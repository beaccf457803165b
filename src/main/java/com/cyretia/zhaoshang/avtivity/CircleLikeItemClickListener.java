/*
 * Opens the FriendInfo profile of one user in the trend's like grid. The username is looked up in
 * circleDetail's click users when the tap happens.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class CircleLikeItemClickListener implements View.OnClickListener {

    final ActivityTopicDetial.CircleLikeAdapter adapter;
    /**
     * Index into circleDetail.getClickusers(). It must still be in range of that list at click
     * time, or get throws.
     */
    final int position;

    CircleLikeItemClickListener(ActivityTopicDetial.CircleLikeAdapter adapter1, int argument) {
        adapter = adapter1;
        position = argument;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, FriendInfo.class);
        intent.putExtra("username", adapter.activity.circleDetail.getClickusers().get(position).getUsername());
        // Both flags are strings, "true" and "delete", and every profile-opening listener here
        // passes the same pair.
        intent.putExtra("isadd", "true");
        intent.putExtra("addOrDelete", "delete");
        adapter.activity.startActivity(intent);
    }
}
