/*
 * Two-way refresh handler for the Zhiku grid, always loading the "zj" type. Pulling down stamps
 * the header with the current time, sets page to 1, restores the footer's load-more labels and
 * reloads. Pulling up stamps the time, reloads without touching page and then redraws listAdapter.
 */
package com.cyretia.zhaoshang.fragment;

import android.text.format.DateUtils;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyretia.zhaoshang.util.MyApp;

class ZhikuGridRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final ZhikuFragment fragment;

    ZhikuGridRefreshListener(ZhikuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // FORMAT_ABBREV_ALL shortens month and weekday names in the stamp.
        String label = DateUtils.formatDateTime(MyApp.instance, System.currentTimeMillis(), (DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_ABBREV_ALL));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // page is set before loadGrid runs, so loadGrid reads 1.
        fragment.page = 1;
        // These labels apply only to the footer, since getLoadingLayoutProxy(false, true) excludes
        // the header.
        fragment.gridView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        fragment.gridView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        fragment.gridView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        fragment.loadGrid("zj");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        String label = DateUtils
                .formatDateTime(MyApp.instance, System.currentTimeMillis(),
                        (DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        fragment.loadGrid("zj");
        // The redraw runs straight after the request starts, on whatever listAdapter already
        // holds.
        fragment.listAdapter.notifyDataSetChanged();
    }
}
