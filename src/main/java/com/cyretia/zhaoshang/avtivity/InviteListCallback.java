/*
 * Network callback for ActivityInventFriend's friend list request. A parsed response is stored on
 * the activity and shown through a new InviteAdapter.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.cyretia.zhaoshang.bean.InviteFriendList;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Fills the invite screen with the user's friends for this circle.
 */
class InviteListCallback extends StringCallback {

	final ActivityInventFriend activity;

	InviteListCallback(ActivityInventFriend activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Call call, Exception e) {
		Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResponse(String response) {
		// A null body, or a result without a list, leaves the screen as it was and shows no
		// message.
		if (response == null)
			return;
		activity.inviteFriendList = JsonUtil.fromJson(response, InviteFriendList.class);
		if (activity.inviteFriendList != null && activity.inviteFriendList.getList() != null) {
			activity.inviteFriends = activity.inviteFriendList.getList();
			// Each response builds a new adapter rather than updating an existing one.
			activity.friendListView.setAdapter(activity.new InviteAdapter());
		}
	}
}
