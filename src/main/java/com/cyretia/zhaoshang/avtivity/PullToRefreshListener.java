/*
 * Refresh listener for the search screen's scroll view. Pulling down does nothing. Pulling up
 * stamps the current time as the last-updated label and asks ActivityAllSearch to load more
 * results.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.format.DateUtils;
import android.util.Log;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final ActivityAllSearch activity;

    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {

    }

    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        // abbreviated date and time
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), 0x80011);
        // The label is rebuilt on every pull-up from System.currentTimeMillis, so it shows when
        // this load started.
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        Log.i("ActivityAllSearch", "onRefresh");
        activity.loadSearchResults();
    }

    PullToRefreshListener(ActivityAllSearch activity) {
        super();
        this.activity = activity;
    }
}
