/*
 * Retries a failed topic load: it shows the loading indicator, hides the error view topicRoot and
 * calls loadTopicDetail again.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

final class TopicDetailRetryListener implements View.OnClickListener {

	final TopicDetailCallback callback;

	TopicDetailRetryListener(TopicDetailCallback callback) {
		this.callback = callback;
	}

	public void onClick(View v) {
		callback.activity.showLoading();
		callback.activity.topicRoot.setVisibility(View.GONE);

		callback.activity.loadTopicDetail();
	}
}
