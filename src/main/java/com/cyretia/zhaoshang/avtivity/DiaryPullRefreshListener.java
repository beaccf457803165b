/*
 * Drives the diary scroll view's pull gestures: pulling down reloads from the first page, and
 * pulling up loads the next one. Both set the current time as the last-updated label, call
 * loadDiaries with the stored date and then close the refresh indicator.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.format.DateUtils;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiaryPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final CircleDiaryActivity activity;
    final String date;

    DiaryPullRefreshListener(CircleDiaryActivity activity, String date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        String label = DateUtils.formatDateTime(
                activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Resets paging before the load, so the response handler treats it as page 1 and replaces
        // the list.
        activity.pageNumber = 1;
        // Restores the default pull-up labels, which a "no more data" response may have replaced.
        activity.scrollView.getLoadingLayoutProxy(false, true).setPullLabel(
                "上拉加载");// 上拉时的文本
        activity.scrollView.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel("加载中");// 刷新时的文本
        activity.scrollView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                "松开加载更多");// 下来达到一定距离时，显示的提示
        activity.loadDiaries(date);
        activity.scrollView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        String label = DateUtils.formatDateTime(
                activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // pageNumber is left unchanged, so the load asks for the page after the last one that
        // loaded.
        activity.loadDiaries(date);
        activity.scrollView.onRefreshComplete();

    }
}
