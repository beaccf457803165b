/*
 * Hands each map list reply to MapListActivity.handleCyResponse, which does the parsing. On
 * failure it hides the loading indicator and ends the pull-to-refresh. Only a failure on page 1
 * hides businessLayout and shows errorLayout. A click on errorLayout retries through
 * MapRetryClickListener with the url kept here.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class MapListCallback extends StringCallback {
    final MapListActivity activity;
    final String url;

    MapListCallback(MapListActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onResponse(String response) {
        onListLoaded(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideLoading();
        activity.listView.onRefreshComplete();
        if (activity.page == 1) {
            activity.businessLayout.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.errorLayout.setOnClickListener(new MapRetryClickListener(this));
        }
    }

    public void onListLoaded(String data3) {
        activity.handleCyResponse(data3);
    }
}
