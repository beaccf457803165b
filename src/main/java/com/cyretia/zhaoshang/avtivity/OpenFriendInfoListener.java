/*
 * Starts the friend info screen for the item's username, with isadd set to "true" and addOrDelete
 * set to "delete"; it sends the same extras as OpenFriendDeleteListener.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.bean.CircleAll;

//点击跳入好友（好友/非好友）信息界面
class OpenFriendInfoListener implements View.OnClickListener {

    final CircleActivity.CircleAdapter adapter;
    final CircleAll.ListBean item;

    OpenFriendInfoListener(CircleActivity.CircleAdapter adapter, CircleAll.ListBean item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, FriendInfo.class);
        intent.putExtra("username", item.getUsername());
        intent.putExtra("isadd", "true");
        intent.putExtra("addOrDelete", "delete");
        // Plain startActivity is used, so no result comes back to the circle activity from this
        // screen.
        adapter.activity.startActivity(intent);
    }
}
