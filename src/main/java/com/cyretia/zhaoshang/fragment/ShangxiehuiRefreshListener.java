/*
 * Handles both pull directions of the fragment's pull-to-refresh grid. Pulling down resets page to
 * 1, restores the bottom labels and requests the list. Pulling up requests the list with the
 * current page and notifies the adapter. Each pull first stamps the current abbreviated date and
 * time as the last-updated label.
 */
package com.cyretia.zhaoshang.fragment;

import android.text.format.DateUtils;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyretia.zhaoshang.util.MyApp;

class ShangxiehuiRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final ShangxiehuiFragment owner;

    ShangxiehuiRefreshListener(ShangxiehuiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        String label = DateUtils.formatDateTime(MyApp.instance,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // 更新显示的label
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // 加载数据
        owner.page = 1;
        // getLoadingLayoutProxy(false, true) changes only the bottom loading layout, restoring its
        // load-more labels.
        owner.gridView
                .getLoadingLayoutProxy(false, true).setPullLabel(
                "上拉加载");
        owner.gridView
                .getLoadingLayoutProxy(false, true).setRefreshingLabel(
                "加载中");
        owner.gridView.getLoadingLayoutProxy(false, true)
                .setReleaseLabel(
                        "松开加载更多");
        owner.fetchList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        String label = DateUtils.formatDateTime(MyApp.instance,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // 更新显示的label
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // 加载数据
        owner.fetchList();
        // Redraws the grid from the adapter's current data.
        owner.adapter.notifyDataSetChanged();
    }
}
