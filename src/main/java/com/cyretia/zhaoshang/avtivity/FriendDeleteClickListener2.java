/*
 * Opens the FriendInfo screen for one friend-list row, flagged for deletion, and waits for a
 * result under request code 4.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.fontlistview.CardInfo;

class FriendDeleteClickListener2 implements View.OnClickListener {
    final MyFriendList.FriendListAdapter adapter;
    final int position;

    FriendDeleteClickListener2(MyFriendList.FriendListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, FriendInfo.class);
        // Both extras are read from displayList at the position captured when the listener was
        // made, so they reflect whatever row sits at that index at click time. The email goes
        // under the userid key.
        intent.putExtra("userid", ((CardInfo) adapter.displayList.get(position)).getEmail());
        intent.putExtra("username", ((CardInfo) adapter.displayList.get(position)).getTitle());
        intent.putExtra("isadd", "true");
        intent.putExtra("addOrDelete", "delete");
        adapter.activity.startActivityForResult(intent, 4);
    }
}
