/*
 * Pull-to-refresh handler for the video list: both directions stamp the header with the current
 * time and call loadData, and differ only in the paging state they set first.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class VideoDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final BusinessVideoActivityDetial activity;

    VideoDetailRefreshListener(BusinessVideoActivityDetial businessVideoActivityDetial) {
        this.activity = businessVideoActivityDetial;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        String formatDateTime = DateUtils.formatDateTime(this.activity.getApplicationContext(), System.currentTimeMillis(), 524305);
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(formatDateTime);
        // Setting hasMoreData and resetting pageNo to 1 makes VideoDetailCallback treat the reply
        // as a fresh first page rather than appending it.
        this.activity.hasMoreData = true;
        this.activity.pageNo = 1;
        this.activity.loadData();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        String formatDateTime = DateUtils.formatDateTime(this.activity.getApplicationContext(), System.currentTimeMillis(), 524305);
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(formatDateTime);
        // Pull-up keeps pageNo and hasMoreData, so the callback appends the page that pageNo
        // points to.
        this.activity.loadData();
    }
}
