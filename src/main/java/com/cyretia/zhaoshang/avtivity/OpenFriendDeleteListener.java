/*
 * Opens the friend info screen for the item's author by username, marked as an existing friend
 * with the delete action; the screen starts without a result request.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.bean.CircleAll;

class OpenFriendDeleteListener implements View.OnClickListener {

    final CircleActivity.CircleAdapter adapter;
    final CircleAll.ListBean item;

    OpenFriendDeleteListener(CircleActivity.CircleAdapter circleAdapter, CircleAll.ListBean item){
        this.adapter = circleAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, FriendInfo.class);

        // Only the username is sent, while the member list listener also passes a user id.
        intent.putExtra("username", item.getUsername());
        intent.putExtra("isadd", "true"); //是好友
        intent.putExtra("addOrDelete", "delete"); //添加或删除
        adapter.activity.startActivity(intent);
    }
}
