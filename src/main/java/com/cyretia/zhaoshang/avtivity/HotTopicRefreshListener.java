/*
 * Refresh listener for the hot topic list. Both directions stamp the current date and time as the
 * last-updated label and call loadHotTopics, which uses the activity's page.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down reloads the hot topics from page 1; pull-up loads the next page (the callback advances
 * page after each load).
 */
class HotTopicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ActivityHotTopic activity;

    HotTopicRefreshListener(ActivityHotTopic activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Resetting page to 1 makes HotTopicCallback rebuild the list instead of appending to it.
        activity.page = 1;
        // Restores the footer labels that HotTopicCallback replaces with a no-more-data notice
        // when a later page comes back empty.
        activity.topicListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        activity.topicListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        activity.topicListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        activity.loadHotTopics();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // page is left as it is, since the last successful load already advanced it.
        activity.loadHotTopics();
    }
}
