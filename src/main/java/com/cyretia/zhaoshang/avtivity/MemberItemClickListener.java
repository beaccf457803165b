/*
 * Opens the friend info screen for a member row, marked as a friend with the delete action, and
 * expects a result under request code 4.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class MemberItemClickListener implements View.OnClickListener {
    final ActivityCircleAllMembers.MembersAdapter adapter;
    final int position;

    MemberItemClickListener(ActivityCircleAllMembers.MembersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, FriendInfo.class);

        // Row position 0 reads members.get(1): the members list is offset by one from the row
        // index, for both the user id and the username.
        intent.putExtra("userid", adapter.activity.members.get(position + 1).getUid());
        intent.putExtra("username", adapter.activity.members.get(position+1).getUsername());
        intent.putExtra("isadd", "true"); //是好友
        intent.putExtra("addOrDelete", "delete"); //添加或删除
        adapter.activity.startActivityForResult(intent, 4);
    }
}
