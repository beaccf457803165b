/*
 * Handles each page of the search reply for CountryJoinActivityDetial by updating that activity's
 * shared fields: pageNo, loadMoreEnabled, dataList, pendingList, adapter, and the error and list
 * views. pageNo moves on only after a page is shown, so an empty or failed page is asked for again
 * on the next pull.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CountryJoinSearchBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CountryJoinDetailCallback extends StringCallback {
    final CountryJoinActivityDetial activity;

    CountryJoinDetailCallback(CountryJoinActivityDetial activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        // Stops the refresh spinner for both failure branches.
        activity.listView.onRefreshComplete();
        // Only a failed first page swaps the list for a retry panel. On page 3, say, the loaded
        // rows stay and a toast appears.
        if (activity.pageNo == 1) {
            activity.hideLoading();
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            activity.hideLoading();
            activity.errorLayout.setOnClickListener(new CountryJoinDetailRetryListener(this));
        } else {
            Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
        }
    }

    public void handleResponse(String response) {
        activity.hideLoading();
        if (response != null) {
            activity.errorLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            CountryJoinSearchBean dataBean = JsonUtil.fromJson(response, CountryJoinSearchBean.class);
            if (activity.pageNo == 1) {
                // State no on page 1 means nothing was found, so the panel shows the no-data image
                // and is made non-clickable.
                if ("no".equals(dataBean.getState())) {
                    activity.errorLayout.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                    activity.errorLayout.setClickable(false);
                    activity.errorImage.setBackground(activity.getResources().getDrawable(R.drawable.nodata));
                    Toast.makeText(activity, "没有找到任何信息", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // State no on a later page ends paging. The footer labels switch to no-more-data
                // and pageNo stays, so the next pull-up asks for that page again.
                if ("no".equals(dataBean.getState())) {
                    activity.listView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
                    activity.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
                    activity.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");
                    activity.listView.onRefreshComplete();

                    return;
                }
            }
            // This is the append path: the page joins dataList and the existing adapter is
            // notified, so adapter must already be set.
            if (!activity.loadMoreEnabled) {
                activity.pendingList = dataBean.getList().getList();
                activity.dataList.addAll(activity.pendingList);
                activity.adapter.notifyDataSetChanged();
                activity.listView.onRefreshComplete();
                activity.pageNo++;
            } else {
                // This is the reload path after a pull-down. It builds the adapter from
                // pendingList if there is none and reattaches it, then clears loadMoreEnabled so
                // later pages append.
                activity.pendingList = dataBean.getList().getList();
                if (activity.adapter == null) {
                    activity.adapter = activity.new DataAdapter(activity.pendingList);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                activity.listView.setAdapter(activity.adapter);
                activity.loadMoreEnabled = false;
                activity.listView.onRefreshComplete();
                activity.pageNo++;
            }
        }
    }
}
