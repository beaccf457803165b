/*
 * Pull-to-refresh handler for the activity list: it stamps the header with the current time, then
 * either restarts from page 1 on a pull from the top or loads the next page on a pull from the
 * bottom.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyActivityRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final BusinessPartyMyActivity activity;

    MyActivityRefreshListener(BusinessPartyMyActivity businessPartyMyActivity) {
        this.activity = businessPartyMyActivity;
    }

    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        String formatDateTime = DateUtils.formatDateTime(this.activity.getApplicationContext(), System.currentTimeMillis(), 524305);
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(formatDateTime);
        if (this.activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            // Resetting page to 1 makes MyActivityCallback replace the list. The footer labels are
            // restored because the callback overwrites them with the no-more-data text once the
            // last page is reached.
            this.activity.page = 1;
            this.activity.listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
            this.activity.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
            this.activity.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
            this.activity.loadList();
        } else if (this.activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            this.activity.loadList();
        }
    }
}
