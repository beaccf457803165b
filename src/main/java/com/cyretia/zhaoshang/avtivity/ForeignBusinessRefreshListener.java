/*
 * Reacts to the list's two pull gestures, stamping the header with the current date and time
 * before asking the activity to load. Pull-down resets page to 1 and restores the footer labels
 * that a "no more data" reply may have replaced, so the next load rebuilds the list from the first
 * page. Pull-up keeps the current page, which ForeignBusinessListCallback advances after each
 * successful load.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyretia.zhaoshang.util.MyApp;

class ForeignBusinessRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    
    final ForeignBusinessActivity activity;
    
    ForeignBusinessRefreshListener(ForeignBusinessActivity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(MyApp.instance, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.page = 1;
        activity.listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        activity.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        activity.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        activity.loadList();
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(MyApp.instance, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // No footer labels are reset here, so a footer already showing the no-more-data text keeps
        // it.
        activity.loadList();
    }
}
