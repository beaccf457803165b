/*
 * Opens the FriendInfo profile of the post's author, with isadd set to "true" and addOrDelete set
 * to "delete".
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

final class TopicAuthorClickListener implements View.OnClickListener {

	final ActivityTopicDetial activity;

	TopicAuthorClickListener(ActivityTopicDetial activityTopicDetial) {
		this.activity = activityTopicDetial;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, FriendInfo.class);
		// An empty circleId takes the username from circleDetail (a trend); otherwise it comes
		// from topicDetail. The chosen object must already be loaded.
		if ("".equals(activity.circleId)) {
			intent.putExtra("username", activity.circleDetail.getInfo()
					.getUsername());
		} else {
			intent.putExtra("username", activity.topicDetail.getInfo()
					.getUsername());
		}
		intent.putExtra("isadd", "true");
		intent.putExtra("addOrDelete", "delete");
		activity.startActivity(intent);
	}
}
