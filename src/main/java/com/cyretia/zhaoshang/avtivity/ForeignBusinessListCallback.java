/*
 * Receives each page of the foreign business list and updates the shared ForeignBusinessActivity
 * state. The activity's page field drives the behaviour: page 1 builds a fresh adapter, later
 * pages append to items, and each successful load advances page by one. A "no" state on page 1
 * shows the no-data background. On later pages, a "no" state relabels the pull-up footer instead.
 * A failure on page 1 swaps the list for a tappable retry layout.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.ForeignBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ForeignBusinessListCallback extends StringCallback {
    
    final ForeignBusinessActivity activity;
    
    ForeignBusinessListCallback(ForeignBusinessActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
        // The pull-to-refresh spinner is stopped on every failure. Only a failing first page hides
        // the list, so a failed load-more keeps the rows already shown.
        activity.listView.onRefreshComplete();
        if (activity.page == 1) {
            activity.listView.setVisibility(View.GONE);
            activity.networkLayout.setVisibility(View.VISIBLE);
            activity.hideLoading();
            activity.networkLayout.setOnClickListener(new ForeignBusinessRetryListener(this));
        }
    }
    
    @Override
    public void onResponse(String response) {
        Log.i("ForeignBusinessActivity", "http://www.shop-host.example/ipaa/new.php?g=new&m=Msg&a=get_list&type=" + activity.type + "&country=" + activity.country + "&page=" + activity.page);
        activity.hideLoading();
        activity.listView.onRefreshComplete();
        activity.networkLayout.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        // A null response keeps the previously parsed activity.response, so the checks below then
        // act on the last reply that was parsed.
        if (null != response) {
            activity.response = JsonUtil.fromJson(response, ForeignBean.class);
        }
        if (1 == activity.page) {
            if ("no".equals(activity.response.getState())) {
                activity.listView.setVisibility(View.GONE);
                activity.networkLayout.setVisibility(View.VISIBLE);
                activity.errorView.setBackground(activity.getResources().getDrawable(R.drawable.nodata));
                return;
            }
        } else {
            if ("no".equals(activity.response.getList().getState())) {
                activity.listView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
                activity.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
                activity.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("没有更多数据了");
                return;
            }
        }
        // Returning before this point leaves page unchanged, so the next pull-up asks for the same
        // page again.
        if (activity.page != 1) {
            activity.pendingItems = activity.response.getList().getData();
            activity.items.addAll(activity.pendingItems);
            activity.adapter.notifyDataSetChanged();
            ++activity.page;
        } else {
            activity.listView.setVisibility(View.VISIBLE);
            activity.pendingItems = activity.response.getList().getData();
            activity.adapter = activity.new ItemAdapter(activity.pendingItems);
            activity.listView.setAdapter(activity.adapter);
            ++activity.page;
        }
    }
}
