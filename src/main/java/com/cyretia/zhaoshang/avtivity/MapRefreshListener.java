/*
 * Runs when the map list is pulled, first stamping the refresh header with the current date and
 * time. A pull from the top resets page to 1 and reloads. A pull from the bottom loads without
 * touching page. Both use the current hyId filter, and any other mode just ends the refresh.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MapRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MapListActivity activity;

    MapRefreshListener(MapListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity.page = 1;
            // The (false, true) proxy is the end-side loading layout; its load-more labels are set
            // again on every refresh from the top.
            activity.listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
            activity.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
            activity.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
            activity.loadPage(activity.hyId);
        } else if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            activity.loadPage(activity.hyId);
        } else {
            activity.listView.onRefreshComplete();
        }
    }
}
