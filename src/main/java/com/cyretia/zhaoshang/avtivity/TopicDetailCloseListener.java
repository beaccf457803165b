/*
 * Finishes ActivityTopicDetial when its close control is clicked, without setting a result here.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

final class TopicDetailCloseListener implements View.OnClickListener {

	final ActivityTopicDetial activity;

	TopicDetailCloseListener(ActivityTopicDetial activityTopicDetial) {
		this.activity = activityTopicDetial;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
