/*
 * Pull-to-refresh handler for the friend list. Each pull calls searchFriends with the activity's
 * current type and param, and FriendListCallback's use of page decides whether the results replace
 * or append.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendListRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final AddFriendListActivity activity;
    FriendListRefreshListener(AddFriendListActivity activity) { this.activity = activity; }
    @Override public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.searchFriends(activity.type, activity.param);
    }
}
