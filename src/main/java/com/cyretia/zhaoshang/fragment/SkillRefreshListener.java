/*
 * Chooses the action for a pull on the fragment's list from its current mode. A pull from the
 * start reloads page 1 and restores the bottom labels, a pull from the end loads with the current
 * page, and any other mode only ends the refresh.
 */
package com.cyretia.zhaoshang.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * One refresh callback serves both ends. getCurrentMode tells which end was
 * pulled.
 */
class SkillRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SkillFragment owner;

    SkillRefreshListener(SkillFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The timestamp is formatted with the owner's activity as context.
        String label = DateUtils.formatDateTime(owner.activity,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // 更新显示的label
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // 顶部下拉时从第一页重新加载，底部上拉时加载下一页
        if(owner.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){
            // With page back at 1, a failed request shows the publish layout rather than a toast.
            owner.page = 1;
            // getLoadingLayoutProxy(false, true) changes only the bottom loading layout.
            owner.listView
                    .getLoadingLayoutProxy(false, true).setPullLabel(
                    "上拉加载");
            owner.listView
                    .getLoadingLayoutProxy(false, true).setRefreshingLabel(
                    "加载中");
            owner.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
            owner.loadList();
        }else if(owner.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END){
            // page is left unchanged here, so loadList uses the fragment's current value.
            owner.loadList();
        }else{
            // No request is started for other modes, so the indicator is closed here instead of
            // being left open.
            owner.listView.onRefreshComplete();
        }
    }
}
