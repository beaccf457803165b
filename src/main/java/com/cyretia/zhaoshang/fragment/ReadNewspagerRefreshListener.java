/*
 * Handles both pull directions of the fragment's pull-to-refresh scroll view. Pulling down resets
 * page to 1, restores the bottom labels, reloads news, clears the handler queue and reloads
 * banners. Pulling up requests news with the current page and notifies the adapter. Each pull
 * first stamps the current abbreviated date and time as the last-updated label.
 */
package com.cyretia.zhaoshang.fragment;

import android.text.format.DateUtils;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyretia.zhaoshang.util.MyApp;

class ReadNewspagerRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final ReadNewspagerFragment owner;

    ReadNewspagerRefreshListener(ReadNewspagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        String label = DateUtils.formatDateTime(MyApp.instance,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // 更新显示的label
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // 加载数据
        owner.page = 1;
        // getLoadingLayoutProxy(false, true) targets only the bottom loading layout, so these
        // three labels change the load-more end only.
        owner.scrollView
                .getLoadingLayoutProxy(false, true).setPullLabel(
                "上拉加载");
        owner.scrollView
                .getLoadingLayoutProxy(false, true).setRefreshingLabel(
                "加载中");
        owner.scrollView.getLoadingLayoutProxy(false, true)
                .setReleaseLabel(
                        "松开加载更多");
        owner.fetchNews();
        // The handler queue is cleared between the two requests; the banner callback clears it
        // again when its reply arrives.
        owner.handler.removeCallbacksAndMessages(null);//清除消息队列
        owner.fetchBanners();
        // The refresh indicator is closed right after the requests are issued, without waiting for
        // either reply.
        owner.scrollView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        String label = DateUtils.formatDateTime(MyApp.instance,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // 更新显示的label
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // 加载数据
        owner.fetchNews();

        owner.newsAdapter.notifyDataSetChanged();

        owner.scrollView.onRefreshComplete();
    }
}
