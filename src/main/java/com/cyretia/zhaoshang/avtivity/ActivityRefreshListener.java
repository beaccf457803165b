/*
 * Drives the business party list's pull gestures: pull-down restarts paging at page 1 and reloads
 * the banner, and pull-up fetches the next page. Both stamp the last-updated label with the
 * current time and end the refresh animation before the request returns.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.format.DateUtils;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ActivityRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final BusinessPartyActivity activity;

    ActivityRefreshListener(BusinessPartyActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        String formatDateTime = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), 524305);
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(formatDateTime);
        // Resetting pageNo and restoring the footer labels undoes the no-more-data text that
        // ActivityListCallback sets at the end of paging.
        activity.pageNo = 1;
        activity.buildListUrl("page", "" + activity.pageNo);
        activity.refreshScroll.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        activity.refreshScroll.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        activity.refreshScroll.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        activity.loadActivities(activity.url);
        // Every pending handler message is dropped before the banner reloads.
        activity.handler.removeCallbacksAndMessages(null);
        activity.loadBanner();
        activity.refreshScroll.onRefreshComplete();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        String formatDateTime = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), 524305);
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(formatDateTime);
        // activity.url was already rebuilt by the callback for the next page, so no page change is
        // needed here.
        activity.loadActivities(activity.url);
        activity.activityAdapter.notifyDataSetChanged();
        activity.refreshScroll.onRefreshComplete();
    }
}
