/*
 * Receives each page of friend-search results for AddFriendListActivity and drives its list, error
 * view and pull-to-refresh footer. activity.page is the shared cursor: page 1 means a fresh search
 * whose results replace friends, and later pages append. Each successful non-empty load increments
 * page. A failure on page 1 shows a tappable error view that retries through
 * FriendListRetryListener, while a failure on a later page only toasts and ends the refresh.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.SeachList;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class FriendListCallback extends StringCallback {
    final AddFriendListActivity activity;
    /**
     * keyword and type are held for FriendListRetryListener, which passes them back to
     * searchFriends.
     */
    final String keyword;
    final String type;
    FriendListCallback(AddFriendListActivity activity, String keyword, String type) {
        this.activity = activity; this.keyword = keyword; this.type = type;
    }
    @Override public void onResponse(String response) { handleResponse(response); }
    @Override public void onError(Call call, Exception exception) {
        if (activity.page == 1) {
            activity.hideLoading();
            activity.netErrorLayout.setVisibility(View.VISIBLE);
            activity.friendListView.setVisibility(View.GONE);
            activity.netErrorLayout.setOnClickListener(new FriendListRetryListener(this));
        } else {
            Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
            activity.friendScrollView.onRefreshComplete();
        }
    }

    public void handleResponse(String response) {
        Log.i("AddFriendListActivity", response);
        // The loading UI is reset before parsing, so even a null body leaves the list visible and
        // the error view hidden.
        activity.hideLoading();
        activity.netErrorLayout.setVisibility(View.GONE);
        activity.friendListView.setVisibility(View.VISIBLE);
        if (null != response) {
            activity.searchList = JsonUtil.fromJson(response, SeachList.class);
            if (activity.page == 1) {
                // "no" on the first page means nothing matched. The error layout is reused with
                // the no-data icon, and page stays 1 so the next search starts over.
                if ("no".equals(activity.searchList.getStatus())) {
                    activity.netErrorLayout.setVisibility(View.VISIBLE);
                    activity.friendListView.setVisibility(View.GONE);
                    activity.netErrorIcon.setBackground(activity.getResources().getDrawable(R.drawable.nodata));
                    Toast.makeText(activity, "没有找到相关数据", Toast.LENGTH_SHORT).show();
                    activity.page = 1;
                    return;
                }
            } else {
                // "no" on a later page means the end was reached. The footer labels change and the
                // refresh ends, but page is not advanced, so another pull asks for the same page
                // again.
                if ("no".equals(activity.searchList.getStatus())) {
                    activity.friendScrollView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
                    activity.friendScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
                    activity.friendScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");
                    activity.friendScrollView.onRefreshComplete();
                    return;
                }
            }
            // Example: after the first page, page is 2. A pull loads page 2, appends it to friends
            // and sets page to 3.
            if (activity.page != 1) {
                activity.friendsTemp = activity.searchList.getList();
                activity.friends.addAll(activity.friendsTemp);
                // friends was extended in place, so an existing adapter only needs a refresh. One
                // is created if none exists yet.
                if (null != activity.adapter) {
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.adapter = activity.new FriendListAdapter();
                    activity.friendListView.setAdapter(activity.adapter);
                }
                activity.page++;
                activity.friendScrollView.onRefreshComplete();
            } else {
                // The first page replaces friends with the parsed list and builds a new adapter
                // over it.
                activity.friends = activity.searchList.getList();
                activity.adapter = activity.new FriendListAdapter();
                activity.friendListView.setAdapter(activity.adapter);
                activity.page++;
            }
        }
    }
}
