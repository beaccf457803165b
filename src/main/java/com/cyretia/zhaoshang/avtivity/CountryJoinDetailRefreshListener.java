/*
 * Handles pull-to-refresh for CountryJoinActivityDetial. Both directions stamp the last-updated
 * label with the current date and time, then call loadData, and a pull-down first resets paging.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CountryJoinDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CountryJoinActivityDetial activity;
    CountryJoinDetailRefreshListener(CountryJoinActivityDetial activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Setting loadMoreEnabled and pageNo 1 sends the next reply down the reload path of
        // CountryJoinDetailCallback. The footer labels are restored here after a no-more-data page
        // changed them.
        activity.loadMoreEnabled = true;
        activity.pageNo = 1;
        activity.listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        activity.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        activity.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        activity.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Pull-up leaves pageNo where the callback last moved it, so it fetches the next page.
        activity.loadData();
    }
}
