/*
 * Handles the server reply to a circle search. On success it parses the JSON into MyCircleInfo and
 * stores the result and its list on the owning ActivitySearchCircleList. It then installs a new
 * CircleListAdapter that reads that list. A network error shows a toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.MyCircleInfo;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CircleListCallback extends StringCallback {

	final ActivitySearchCircleList activity;

	CircleListCallback(ActivitySearchCircleList activitySearchCircleList) {
		this.activity = activitySearchCircleList;
	}

	public void onResponse(String response) {
		handleResponse(response);
	}

	public void onError(Call call, Exception e) {
		Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Only an "ok" status replaces activity.circles and resets the adapter. Any other status
	 * leaves the earlier circles as they were and shows a not-found toast. A null response does
	 * nothing.
	 */
	public void handleResponse(String response) {
		Log.i("MyCicle", response);
		if (response != null) {
			activity.circleInfo = JsonUtil
					.fromJson(response,
							MyCircleInfo.class);
			if ("ok".equals(activity.circleInfo.getStatus())) {
				activity.circles = activity.circleInfo.getList();
				activity.circleListView.setAdapter(activity.new CircleListAdapter());
			} else {
				Toast.makeText(activity, "没有找到相关信息！", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

}
