/*
 * Handles both pull directions of the fragment's pull-to-refresh list. Both stamp the current date
 * and time as the last-updated label and call loadSyhsList; only pull-down resets page to 1, and
 * only pull-up notifies the adapter.
 */
package com.cyretia.zhaoshang.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyretia.zhaoshang.util.MyApp;

class ShangyzsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ShangyzsFragment owner;

    ShangyzsRefreshListener(ShangyzsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(MyApp.instance,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // 更新显示的label
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // With page back at 1, a failed request shows the alert layer rather than a toast.
        owner.page = 1;

        owner.loadSyhsList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 更新时间
        String label = DateUtils.formatDateTime(MyApp.instance,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // 更新显示的label
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // page is left unchanged, so loadSyhsList uses the fragment's current value.
        owner.loadSyhsList();
        owner.adapter.notifyDataSetChanged();
    }
}
