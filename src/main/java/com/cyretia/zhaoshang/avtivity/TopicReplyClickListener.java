/*
 * Opens the comment box for replying to the post itself. It shows sendLayout, clears and focuses
 * the input with a generic hint, and raises the keyboard.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;

import com.cyretia.zhaoshang.util.KeyboardUtils;

final class TopicReplyClickListener implements View.OnClickListener {

	final ActivityTopicDetial activity;

	TopicReplyClickListener(ActivityTopicDetial activityTopicDetial) {
		this.activity = activityTopicDetial;
	}

	public void onClick(View v) {
		activity.sendLayout.setVisibility(View.VISIBLE);
		// An empty circleId marks a trend, so replyNickname is reset; for a topic, replyTag is
		// reset instead. In both cases replyMessageId takes the post's message text from the
		// loaded detail object.
		if ("".equals(activity.circleId)) {
			activity.replyNickname = "";
			activity.replyMessageId = activity.circleDetail.getInfo()
					.getMessage();
		} else {
			activity.replyTag = "";
			activity.replyMessageId = activity.topicDetail.getInfo()
					.getMessage();
		}
		activity.judgeInput.setText("");
		activity.judgeInput.requestFocus();
		activity.judgeInput.setHint("我也说一句：");
		Log.i("ActivityTopicDetial", "pid:" + activity.replyTag + "cid"
				+ activity.replyNickname);
		KeyboardUtils.showKeyboard(activity);
	}
}
