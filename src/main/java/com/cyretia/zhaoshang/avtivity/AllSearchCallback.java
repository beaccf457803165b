/*
 * Handles the server reply for the all-search screen, paging results into the activity's list and
 * switching between the result, no-data and network-error views. Both success and error first end
 * the pull-to-refresh state and hide the loading indicator. The activity's page counter decides
 * whether a reply replaces the list (page 1) or is appended to it. The counter advances only after
 * a page of results has been shown.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.AllSearch;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class AllSearchCallback extends StringCallback {
    final ActivityAllSearch activity;

    AllSearchCallback(ActivityAllSearch activityAllSearch) {
        this.activity = activityAllSearch;
    }

    @Override
    public void onResponse(Object obj) {
        // The library hands over the body as an Object; it is cast to String and passed on.
        handleResponse((String) obj);
    }

    @Override
    public void onError(Call call, Exception exc) {
        this.activity.hideLoading();
        this.activity.refreshScroll.onRefreshComplete();
        // Only a failed first page switches the screen to the error layout. On later pages the
        // list already on screen stays, and only the refresh spinner stops.
        if (this.activity.page == 1) {
            this.activity.hotScroll.setVisibility(View.GONE);
            this.activity.refreshScroll.setVisibility(View.GONE);
            this.activity.netErrorLayout.setVisibility(View.VISIBLE);
            this.activity.errorImage.setVisibility(View.VISIBLE);
            // Tapping the error layout runs ClearSearchListener with this callback.
            this.activity.netErrorLayout.setOnClickListener(new ClearSearchListener(this));
        }
    }

    public void handleResponse(String str) {
        AllSearch allSearch;
        this.activity.refreshScroll.onRefreshComplete();
        this.activity.refreshScroll.setVisibility(View.VISIBLE);
        this.activity.hideLoading();
        Log.i("ActivityAllSearch", str);
        this.activity.errorImage.setVisibility(View.VISIBLE);
        this.activity.resultListView.setVisibility(View.VISIBLE);
        this.activity.netErrorLayout.setVisibility(View.GONE);
        if (str != null)
            allSearch=JsonUtil.fromJson(str, AllSearch.class);
        else
           allSearch=null;
        // A "no" status means different things by page. On page 1 there are no results at all, so
        // the no-data image is shown and the error layout is made unclickable. On later pages the
        // list is exhausted, so the pull-up loader's labels change and the page counter stays put.
        if (this.activity.page == 1) {
            if ("no".equals(allSearch.getStatus())) {
                Toast.makeText(this.activity, "没有得到相关数据", Toast.LENGTH_SHORT).show();
                this.activity.resultListView.setVisibility(View.GONE);
                this.activity.netErrorLayout.setVisibility(View.VISIBLE);
                this.activity.errorImage.setBackground(this.activity.getResources().getDrawable(R.drawable.nodata));
                this.activity.netErrorLayout.setClickable(false);
                return;
            }
        } else if ("no".equals(allSearch.getStatus())) {
            this.activity.refreshScroll.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
            this.activity.refreshScroll.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
            this.activity.refreshScroll.getLoadingLayoutProxy(false, true).setReleaseLabel("没有更多数据了");
            return;
        }
        this.activity.resultListView.setVisibility(View.VISIBLE);
        // Later pages are appended to the existing list and adapter; for example, page 2 adds its
        // items after page 1's and moves page to 3.
        if (1 != this.activity.page) {
            this.activity.pendingResults = (ArrayList) allSearch.getData();
            this.activity.searchResults.addAll(this.activity.pendingResults);
            this.activity.searchAdapter.notifyDataSetChanged();
            this.activity.page++;
            return;
        }
        // Page 1 builds the list and a fresh adapter from the reply's data, and page becomes 2, so
        // the next pull-up asks for the second page.
        this.activity.searchResults = new ArrayList<>();
        this.activity.searchResults = (ArrayList) allSearch.getData();
        this.activity.searchAdapter = this.activity.new SearchAdapter();
        this.activity.resultListView.setAdapter(this.activity.searchAdapter);
        this.activity.page++;
    }
}
