/*
 * Opens FriendInfo for the tapped search result.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final AddFriendListActivity activity;
    FriendItemClickListener(AddFriendListActivity activity) { this.activity = activity; }
    /**
     * position indexes activity.friends directly, so the list must show that list in the same
     * order with no header rows.
     */
    @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(activity, FriendInfo.class);
        intent.putExtra("username", activity.friends.get(position).getUserid());
        intent.putExtra("isadd", activity.friends.get(position).getIsfrd());
        // addOrDelete is always "add" from this list, while isadd carries each row's getIsfrd
        // value.
        intent.putExtra("addOrDelete", "add");
        activity.startActivity(intent);
    }
}
