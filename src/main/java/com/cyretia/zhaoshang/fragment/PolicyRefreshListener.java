/*
 * Handles pull gestures on the publish list. Each pull first stamps the current date and time as
 * the last-updated label. A pull from the top resets pageNumber to 1 and reloads, a pull from the
 * bottom loads with the current pageNumber, and any other mode only ends the refresh.
 */
package com.cyretia.zhaoshang.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

//下拉刷新和上啦加载更多的监听
class PolicyRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final PolicyFragment fragment;

    PolicyRefreshListener(PolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.activity,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // 显示最后更新的时间
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        if (fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {

            // This listener never advances pageNumber, so a later bottom pull requests whatever
            // page the fragment holds at that moment.
            fragment.pageNumber = 1;
            // The bottom loading labels are set again on every top pull.
            fragment.listView.getLoadingLayoutProxy(false, true).setPullLabel(
                    "上拉加载");
            fragment.listView.getLoadingLayoutProxy(false, true)
                    .setRefreshingLabel("加载中");// 正在加载
            fragment.listView.getLoadingLayoutProxy(false, true)
                    .setReleaseLabel("松开加载更多");

            fragment.loadPublishList();

        } else if (fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            fragment.loadPublishList();
        } else {
            fragment.listView.onRefreshComplete();
        }
    }
}
