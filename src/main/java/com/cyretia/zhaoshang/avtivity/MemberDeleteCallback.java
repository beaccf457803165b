/*
 * Handles the reply to removing a member from a circle in ActivityCircleMemberManager. It logs the
 * request address, rebuilt from circleId and the stored phone, along with the reply. The reply is
 * then parsed into JoinCircle and stored in the activity's joinCircle field. Either status closes
 * the screen; only the toast differs.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class MemberDeleteCallback extends StringCallback {

	final ActivityCircleMemberManager activity;

	MemberDeleteCallback(ActivityCircleMemberManager activitycirclemembermanager) {
		activity = activitycirclemembermanager;
	}

	@Override
	public void onResponse(String obj) {
		handleDeleteResult(obj);
	}
	
	@Override
	public void onError(Call call, Exception exception) {
		Toast toast = Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT);
		toast.show();
	}

	public void handleDeleteResult(String data) {
		Log.i("TAG", (new StringBuilder()).append("http://www.server.example/ipaa/uh.php?g=Uh&m=Mtag&a=del_member&tagid=").append(activity.circleId).append("&name=").append(activity.prefs.getString("phone", "")).toString());
		Log.i("TAG", (new StringBuilder()).append("data:").append(data).toString());
		// A null body returns before parsing, so joinCircle keeps its previous value and the
		// screen stays open.
		if (data == null) return;
		JoinCircle jc = JsonUtil.fromJson(data, JoinCircle.class);
		activity.joinCircle = jc;
		// Both branches show a toast and finish; a status of "ok" selects the second branch.
		if(!"ok".equals(activity.joinCircle.getStatus())) 
		{
			Toast toast1 = Toast.makeText(activity, "已经删除", Toast.LENGTH_SHORT);
			toast1.show();
			activity.finish();
		} else 
		{
			Toast toast = Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT);
			toast.show();
			activity.finish();
		}
	}
}
