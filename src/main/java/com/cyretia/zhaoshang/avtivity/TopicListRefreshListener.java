/*
 * Pages the topic list from pull gestures. Both directions stamp the current date and time as the
 * last-updated label and call loadTopics. Pulling down first resets page to 1 and relabels the
 * bottom loader for loading more.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TopicListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ActivityTopicList activity;

    TopicListRefreshListener(ActivityTopicList topicList) {
        activity = topicList;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        // The abbreviated flags give a short label that shows both date and time.
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // 下来刷新
        activity.page = 1;
        // getLoadingLayoutProxy(false, true) selects only the end layout, so these three labels
        // change the pull-up footer, not the header.
        activity.topicListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        activity.topicListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        activity.topicListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        activity.loadTopics();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Unlike pull-down, page is left as it is, so loadTopics reads whatever page value is
        // current.
        activity.loadTopics();
        // This runs right after the load starts, before any new data has arrived.
        activity.adapter.notifyDataSetChanged();
    }
}
