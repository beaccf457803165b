/*
 * Pull-to-refresh handler for the home scroll view. It stamps the last-updated label, clears
 * visible, drops every queued handler message so no carousel or title step fires during the
 * reload, and calls loadCarousel. onRefreshComplete runs at once, before any reply arrives.
 */
package com.cyretia.zhaoshang.fragment;

import android.text.format.DateUtils;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyretia.zhaoshang.util.MyApp;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        String str = DateUtils.formatDateTime(MyApp.instance, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(str);
        fragment.visible = false;
        fragment.handler.removeCallbacksAndMessages(null);
        fragment.loadCarousel();
        fragment.scrollView.onRefreshComplete();
    }
}
