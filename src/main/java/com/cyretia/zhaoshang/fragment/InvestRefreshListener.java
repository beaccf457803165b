/*
 * Handles pull gestures on the publish list according to the mode that is currently refreshing. A
 * pull from the start resets page to 1, relabels the bottom loader and reloads. A pull from the
 * end reloads with the current page. Any other mode just ends the refresh. In the first two cases
 * onRefreshComplete is not called here; InvestCallback's error path calls it.
 */
package com.cyretia.zhaoshang.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class InvestRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final InvestFragment fragment;

    InvestRefreshListener(InvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String str = DateUtils.formatDateTime(fragment.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(str);
        if (fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            // page 1 also makes InvestCallback show the full retry layout if this request fails.
            fragment.page = 1;
            fragment.listView.getLoadingLayoutProxy(false,
                    true).setPullLabel("上拉加载");
            fragment.listView.getLoadingLayoutProxy(false,
                    true).setRefreshingLabel("加载中");
            fragment.listView.getLoadingLayoutProxy(false,
                    true).setReleaseLabel("松开加载更多");
            fragment.loadPublishList();
        } else if (fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {

            fragment.loadPublishList();

        } else {
            fragment.listView.onRefreshComplete();
        }
    }
}
