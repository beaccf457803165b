/*
 * Two-way refresh handler for the Zhiku list view, which reloads through reloadCurrentType instead
 * of a fixed type. Pulling down stamps the header with the current time, sets page to 1, restores
 * the footer's load-more labels and reloads. Pulling up stamps the time, reloads without touching
 * page and then redraws listAdapter.
 */
package com.cyretia.zhaoshang.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyretia.zhaoshang.util.MyApp;

class ZhikuListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ZhikuFragment fragment;

    ZhikuListRefreshListener(ZhikuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // FORMAT_ABBREV_ALL shortens month and weekday names in the stamp.
        String label = DateUtils.formatDateTime(MyApp.instance, System.currentTimeMillis(), (DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_ABBREV_ALL));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // page is set before reloadCurrentType runs, so the reload reads 1.
        fragment.page = 1;
        // These labels apply only to the footer, since getLoadingLayoutProxy(false, true) excludes
        // the header.
        fragment.listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        fragment.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        fragment.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        fragment.reloadCurrentType();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils
                .formatDateTime(MyApp.instance, System.currentTimeMillis(),
                        (DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        fragment.reloadCurrentType();
        // The redraw runs straight after the reload starts, on whatever listAdapter already holds.
        fragment.listAdapter.notifyDataSetChanged();
    }
}
