/*
 * Passes the member list reply for a circle to ActivityCircleMemberManager.showMembers, after
 * logging the request address built from circleId and the stored phone. Network errors only show a
 * retry toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class MemberListCallback extends StringCallback {

	final ActivityCircleMemberManager activity;

	MemberListCallback(ActivityCircleMemberManager activitycirclemembermanager) {
		activity = activitycirclemembermanager;
	}

	@Override
	public void onResponse(String obj) {
		handleMemberList(obj);
	}

	@Override
	public void onError(Call call, Exception exception) {
		Toast toast = Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * The body is forwarded without a null check, so showMembers receives whatever the reply was.
	 */
	public void handleMemberList(String s) {
		Log.e("url==", "http://www.server.example/ipaa/uh.php?g=Uh&m=Mtag&a=general&tagid=" + activity.circleId + "&name=" + activity.prefs.getString("phone", ""));
		activity.showMembers(s);
	}
}
