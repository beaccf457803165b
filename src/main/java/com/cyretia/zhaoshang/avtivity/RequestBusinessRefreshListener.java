/*
 * Handles pull-to-refresh on the request list and stamps the last-updated label. A pull from the
 * top resets page to 1 and restores the bottom loading labels before calling requestList. A pull
 * from the bottom calls requestList with page unchanged.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RequestBusinessRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyRequestBusinessActivity activity;

    RequestBusinessRefreshListener(MyRequestBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), 524305);
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity.page = 1;
            // getLoadingLayoutProxy(false, true) targets only the end layout, so its pull,
            // refreshing and release labels are set back whenever the list restarts from page 1.
            activity.listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
            activity.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
            activity.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
            activity.requestList();
        } else if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            activity.requestList();
        } else {
            // Any other mode ends the refresh immediately, so the indicator does not stay on
            // screen.
            activity.listView.onRefreshComplete();
        }
    }
}
