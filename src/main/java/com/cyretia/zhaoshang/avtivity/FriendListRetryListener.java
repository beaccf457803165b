/*
 * Tap handler for the error view that FriendListCallback installs after a failed first page. It
 * hides the error, shows loading and repeats the search with the callback's keyword and type.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class FriendListRetryListener implements View.OnClickListener {
    final FriendListCallback owner;
    FriendListRetryListener(FriendListCallback owner) { this.owner = owner; }
    @Override public void onClick(View view) {
        owner.activity.netErrorLayout.setVisibility(View.GONE);
        owner.activity.showLoading();
        owner.activity.searchFriends(owner.keyword, owner.type);
    }
}
