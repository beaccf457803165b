/*
 * Drives PPPActivity's pull-to-refresh. It stamps the current time as the last-updated label, then
 * either reloads from page 1 on a pull from the top or calls loadPage again on a pull from the
 * bottom.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PPPRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PPPActivity activity;

    PPPRefreshListener(PPPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), 524305);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity.page = 1;
            activity.loadPage();
        } else if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            // page is not touched here, unlike the top pull, which resets it to 1 first.
            activity.loadPage();
        } else {
            // Any other mode ends the refresh at once, so the spinner does not stay.
            activity.listView.onRefreshComplete();
        }
    }
}
