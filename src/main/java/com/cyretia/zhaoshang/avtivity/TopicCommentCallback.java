/*
 * Handles the reply after a comment is posted from ActivityTopicDetial. On "ok" it hides and
 * clears the input area, hides the keyboard and reloads the detail of the matching kind. "no" and
 * any other status each get their own failure toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.KeyboardUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class TopicCommentCallback extends StringCallback {

	final ActivityTopicDetial activity;

	TopicCommentCallback(ActivityTopicDetial activityTopicDetial) {
		this.activity = activityTopicDetial;
	}

	public void onResponse(String response) {
		handleResult(response);
	}

	public void onError(Call call, Exception e) {
		Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
	}

	public void handleResult(String response) {
		Log.i("ActivityTopicDetial", response);
		Log.i("ActivityTopicDetial", activity.replyMessageId);
		if (response != null) {
			activity.joinedCircle = JsonUtil
					.fromJson(response,
							JoinCircle.class);
			if ("ok".equals(activity.joinedCircle.getStatus())) {
				activity.sendLayout.setVisibility(View.GONE);
				activity.judgeInput.setText("");
				KeyboardUtils.hideKeyboard(activity);
				// An empty circleId marks a trend, reloaded through loadTrendDetail with topicType
				// "". Otherwise the post is reloaded as a topic with topicType "topic".
				// TopicCommentSendListener and TopicPraiseClickListener pass topicType on with
				// later requests.
				if ("".equals(activity.circleId)) {
					activity.topicType = "";
					activity.loadTrendDetail();
				} else {
					activity.topicType = "topic";
					activity.loadTopicDetail();
				}

				Toast.makeText(activity, "评论成功！", Toast.LENGTH_SHORT).show();
				// Focus is cleared after the toast and the send area is hidden again.
				activity.judgeInput.clearFocus();
				activity.sendLayout.setVisibility(View.GONE);
			} else if ("no".equals(activity.joinedCircle.getStatus())) {
				Toast.makeText(activity, "评论失败！", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(activity, "请加入该群之后再试！", Toast.LENGTH_SHORT)
						.show();
			}

		}

	}

}
