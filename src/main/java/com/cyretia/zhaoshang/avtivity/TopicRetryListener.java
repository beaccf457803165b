package com.cyretia.zhaoshang.avtivity;

import android.view.View;

/** Retry the topic-list fetch when the user taps the error view. */
class TopicRetryListener implements View.OnClickListener {

    final TopicListCallback callback;

    TopicRetryListener(TopicListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.netErrorLayout.setVisibility(View.GONE);
        callback.activity.showLoading();
        // Resetting to 1 makes the response be handled as a first load that replaces the list.
        callback.activity.page = 1;
        callback.activity.loadTopics();
    }
}
