/*
 * Drives the pull gestures of the expert library scroll view. Pulling down resets to the first
 * page, relabels the bottom loader and reloads both the list page and the banner. Pulling up loads
 * a page using the current pageNo. Both paths first stamp the last-updated label with the current
 * date and time and end with onRefreshComplete.
 */
package com.cyretia.zhaoshang.fragment;

import android.text.format.DateUtils;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyretia.zhaoshang.util.MyApp;

class ExpertLibraryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final ExpertLibraryFragment fragment;

    ExpertLibraryRefreshListener(ExpertLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        String str = DateUtils.formatDateTime(MyApp.instance, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(str);
        // pageNo is reset before loadPage so the request fetches the first page; the error
        // callback also uses pageNo 1 to choose the full retry screen.
        fragment.pageNo = 1;
        // getLoadingLayoutProxy(false, true) addresses only the end (bottom) loading layout, which
        // gets the load-more labels.
        fragment.scrollView.getLoadingLayoutProxy(false,
                true).setPullLabel("上拉加载");
        fragment.scrollView.getLoadingLayoutProxy(false,
                true).setRefreshingLabel("加载中");
        fragment.scrollView.getLoadingLayoutProxy(false,
                true).setReleaseLabel("松开加载更多");
        fragment.loadPage();
        // Any messages still queued on the fragment's handler are dropped before the banner is
        // reloaded.
        fragment.handler.removeCallbacksAndMessages(null);
        fragment.loadBanner();
        // onRefreshComplete runs right after the requests start, not when their replies arrive, so
        // the header closes at once.
        fragment.scrollView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        String str = DateUtils.formatDateTime(MyApp.instance, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(str);
        // pageNo is not changed here, so the request uses whatever value the fragment holds.
        fragment.loadPage();
        fragment.listAdapter.notifyDataSetChanged();
        fragment.scrollView.onRefreshComplete();
    }
}
