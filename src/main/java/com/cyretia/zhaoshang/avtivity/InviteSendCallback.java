/*
 * Turns the server's answer to an invitation request into feedback on ActivityInventFriend: a
 * transport failure only shows a check-the-network toast, and a reply parsed with status "ok"
 * closes the screen.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Handles the reply to sending circle invitations: "ok" closes the screen, anything else leaves
 * it open for another try.
 */
class InviteSendCallback extends StringCallback {

	final ActivityInventFriend activity;

	InviteSendCallback(ActivityInventFriend activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Call call, Exception e) {
		Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResponse(String response) {
		// A null body is dropped without any toast.
		if (response == null)
			return;
		// Stored on the activity, not in a local; if parsing yields null, the check below routes
		// it to the failure toast.
		activity.joinCircle = JsonUtil.fromJson(response, JoinCircle.class);
		if (activity.joinCircle != null && "ok".equals(activity.joinCircle.getStatus())) {
			Toast.makeText(activity, "邀请成功！", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity, "邀请失败！", Toast.LENGTH_SHORT).show();
		}
	}
}
