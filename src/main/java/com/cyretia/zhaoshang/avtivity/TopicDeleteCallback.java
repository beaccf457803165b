/*
 * Handles the reply to deleting a post. On "ok" it returns result code 3 with replyMessage as the
 * username extra and finishes ActivityTopicDetial. Otherwise it shows a failure toast. url is used
 * only in the log.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class TopicDeleteCallback extends StringCallback {

	final ActivityTopicDetial activity;
	final String url;

	TopicDeleteCallback(ActivityTopicDetial activityTopicDetial, String url) {
		this.activity = activityTopicDetial;
		this.url = url;
	}

	public void onResponse(String response) {
		handleResult(response);
	}

	public void onError(Call call, Exception e) {
		Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
	}

	public void handleResult(String response) {
		Log.i("CircleActivity", "url:" + url);
		Log.i("CircleActivity", "response:" + response);
		if (response != null) {
			activity.pendingCircle = JsonUtil
					.fromJson(response,
							JoinCircle.class);
			if ("ok".equals(activity.pendingCircle.getStatus())) {
				// TopicDetailCallback sets replyMessage to the author's username.
				activity.getIntent().putExtra("username",
						activity.replyMessage);
				activity.setResult(3, activity.getIntent());
				activity.finish();
				// The toast can still use the activity after finish, because finish only schedules
				// the activity's teardown.
				Toast.makeText(activity, "删除成功！", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "删除失败！", Toast.LENGTH_SHORT).show();
			}
		}

	}

}
