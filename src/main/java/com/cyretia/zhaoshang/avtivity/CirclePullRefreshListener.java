/*
 * Pull-to-refresh handler for CircleActivity's scroll view. Pulling down stamps the refresh time,
 * resets paging to page 1, relabels the bottom loading layout and reloads trends for
 * activity.phone. Pulling up stamps the time and loads trends again with the current page.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.format.DateUtils;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyretia.zhaoshang.util.MyApp;

class CirclePullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    final CircleActivity activity;

    CirclePullRefreshListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        String label = DateUtils.formatDateTime(MyApp.instance,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Resetting page here lets TrendsCallback treat a failure as a first-page failure and show
        // the retry layout.
        activity.page = 1;
        // The (false, true) proxy selects only the end, or bottom, loading layout, so these labels
        // apply to pull-up.
        activity.refreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel(
                "上拉加载");
        activity.refreshScrollView
                .getLoadingLayoutProxy(false, true)
                .setRefreshingLabel(
                        "加载中");
        activity.refreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                "松开加载更多");
        activity.loadTrends(activity.phone);
    }
    //加载到最底部
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        String label = DateUtils.formatDateTime(MyApp.instance,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.loadTrends(activity.phone);
        // Closes the pull-up spinner after one second, whether or not the load has finished.
        activity.refreshScrollView.postDelayed(new Runnable() {

            @Override
            public void run() {
                activity.refreshScrollView.onRefreshComplete();
            }
        }, 1000L);
    }
}
