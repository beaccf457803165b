/*
 * Pull-to-refresh handler for PPPFragment's scroll view. A pull down resets pageNumber to 1,
 * restores the footer labels, reloads the list, clears pending handler messages and reloads the
 * banners. A pull up only loads the list and redraws the adapter. Both call onRefreshComplete
 * right after starting the loads.
 */
package com.cyretia.zhaoshang.fragment;

import android.text.format.DateUtils;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyretia.zhaoshang.util.MyApp;

class PPPScrollRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final PPPFragment fragment;

    PPPScrollRefreshListener(PPPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        String label = DateUtils.formatDateTime(MyApp.instance, System.currentTimeMillis(), 524305);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // pageNumber is reset before loadList so that the list is fetched again from the first
        // page.
        this.fragment.pageNumber = 1;
        this.fragment.pullScroll.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        this.fragment.pullScroll.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        this.fragment.pullScroll.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        this.fragment.loadList();
        // Clearing messages before loadBanners stops the running auto scroll, and PPPDataCallback
        // clears them again when the banners arrive.
        this.fragment.handler.removeCallbacksAndMessages(null);
        this.fragment.loadBanners();
        this.fragment.pullScroll.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        String label = DateUtils.formatDateTime(MyApp.instance, System.currentTimeMillis(), 524305);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        this.fragment.loadList();
        // The adapter is notified right after loadList returns.
        this.fragment.listAdapter.notifyDataSetChanged();
        this.fragment.pullScroll.onRefreshComplete();
    }
}
