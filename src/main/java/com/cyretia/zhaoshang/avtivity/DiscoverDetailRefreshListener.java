/*
 * Handles pull-to-refresh for DiscoverActivityDetial. Each direction stamps the last-updated label
 * with the current date and time through the MyApp instance, then calls loadData.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyretia.zhaoshang.util.MyApp;

class DiscoverDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DiscoverActivityDetial activity;
    DiscoverDetailRefreshListener(DiscoverActivityDetial activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        String label = DateUtils.formatDateTime(MyApp.instance, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Resetting pageNo to 1 makes DiscoverDetailCallback treat the reply as a first page.
        // Unlike the country list, footer labels set by a no-more-data page are not restored here.
        activity.pageNo = 1;
        activity.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        String label = DateUtils.formatDateTime(MyApp.instance, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Pull-up keeps pageNo, so it asks for the next page.
        activity.loadData();
        activity.adapter.notifyDataSetChanged();
    }
}
