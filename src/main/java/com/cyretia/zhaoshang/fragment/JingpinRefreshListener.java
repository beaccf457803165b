/*
 * Pull-to-refresh handler for JingpinFragment's list. Both directions stamp the last-updated label
 * with the current time and call reloadByType. A pull down first resets pageNum to 1 and restores
 * the footer's pull-up labels.
 */
package com.cyretia.zhaoshang.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyretia.zhaoshang.util.MyApp;

class JingpinRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final JingpinFragment fragment;

    JingpinRefreshListener(JingpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(MyApp.instance, System.currentTimeMillis(), 524305);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // pageNum is reset before reloadByType so that the reload starts again from the first
        // page.
        this.fragment.pageNum = 1;
        // getLoadingLayoutProxy(false, true) targets only the footer layout, leaving the header
        // labels untouched.
        this.fragment.listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        this.fragment.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        this.fragment.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        this.fragment.reloadByType();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(MyApp.instance, System.currentTimeMillis(), 524305);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        this.fragment.reloadByType();
        // The adapter is told to redraw right after reloadByType returns.
        this.fragment.adapter.notifyDataSetChanged();
    }
}
