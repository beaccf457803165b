/*
 * Handles the reply to a like request. On "ok" it sets result code 3 with replyMessage as the
 * username, reloads the trend or topic detail by type, and shows the love_yes icon on the like
 * button. "already" only shows a toast, and any other status does nothing.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class TopicPraiseCallback extends StringCallback {

	final ActivityTopicDetial activity;
	final String type;

	TopicPraiseCallback(ActivityTopicDetial activityTopicDetial, String type) {
		this.activity = activityTopicDetial;
		this.type = type;
	}

	public void onResponse(String response) {
		handleResult(response);
	}

	public void onError(Call call, Exception e) {
		Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
	}

	public void handleResult(String response) {
		if (response != null) {
			activity.joinCircle = JsonUtil
					.fromJson(response,
							JoinCircle.class);
			if ("ok".equals(activity.joinCircle.getStatus())) {
				Drawable loveDrawable = activity.getResources().getDrawable(R.drawable.love_yes);
				// Bounds are needed because setCompoundDrawables draws nothing without them.
				loveDrawable.setBounds(0, 0,
						loveDrawable.getMinimumWidth(),
						loveDrawable.getMinimumHeight());
				activity.getIntent().putExtra("username",
						activity.replyMessage);
				activity.setResult(3, activity.getIntent());
				// An empty type means a trend and uses loadTrendDetail, the same convention
				// TopicCommentCallback applies to topicType.
				if ("".equals(type)) {
					activity.loadTrendDetail();
				} else {
					activity.loadTopicDetail();
				}


				// The icon changes at once, before the reloaded detail arrives.
				activity.loveButton.setCompoundDrawables(
						loveDrawable, null, null, null);
				Toast.makeText(activity, "点赞成功！", Toast.LENGTH_SHORT).show();
			} else if ("already".equals(activity.joinCircle.getStatus())) {
				Toast.makeText(activity, "已经点过赞了！", Toast.LENGTH_SHORT).show();
			}

		}
	}

}
