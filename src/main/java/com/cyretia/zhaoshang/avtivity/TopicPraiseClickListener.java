/*
 * Sends a like for the current post through toggleLike, passing topicType so trends and topics
 * take their own request.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

final class TopicPraiseClickListener implements View.OnClickListener {

	final ActivityTopicDetial activity;

	TopicPraiseClickListener(ActivityTopicDetial activityTopicDetial) {
		this.activity = activityTopicDetial;
	}

	public void onClick(View v) {
		activity.toggleLike(activity.topicType,activity.topicId);
	}
}
