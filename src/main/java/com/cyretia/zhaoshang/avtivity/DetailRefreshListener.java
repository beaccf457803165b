/*
 * Pull-down refresh for the detail list: it stamps the last-updated label with the current time,
 * sets firstLoad so DetailDataCallback treats the response as a first page, and calls loadList.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyretia.zhaoshang.util.MyApp;

class DetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final BusinessPartyActivityDetial activity;

    DetailRefreshListener(BusinessPartyActivityDetial activity) {
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        String formatDateTime = DateUtils.formatDateTime(MyApp.instance, System.currentTimeMillis(), 524305);
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(formatDateTime);
        activity.firstLoad = true;
        activity.loadList();
    }
}
