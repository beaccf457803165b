/*
 * Sends the typed comment through activity.sendReply with the current topicType, topicId and the
 * reply targets replyTag and replyNickname.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class TopicCommentSendListener implements View.OnClickListener {

	final ActivityTopicDetial activity;

	TopicCommentSendListener(ActivityTopicDetial activityTopicDetial) {
		this.activity = activityTopicDetial;
	}

	public void onClick(View v) {
		// Trimming means whitespace-only text is rejected by the empty check.
		final String replyContent = activity.judgeInput.getText().toString().trim();
		if (TextUtils.isEmpty(replyContent)) {
			Toast.makeText(activity, "请输入评论内容！", Toast.LENGTH_SHORT)
					.show();
		} else {
			// The log shows only whether each reply target is empty, not its value.
			Log.i("ActivityTopicDetial", "pid:" + activity.replyTag.equals("") + "cid"
					+ activity.replyNickname.equals(""));
			activity.sendReply(activity.topicType,activity.topicId, replyContent, activity.replyTag,
					activity.replyNickname);
		}
	}
}
