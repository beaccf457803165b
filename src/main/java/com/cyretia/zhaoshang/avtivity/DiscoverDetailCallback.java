/*
 * Handles each page of the discover search for DiscoverActivityDetial, updating that activity's
 * pageNo, pendingList, dataList, adapter, and its error and list views. Page 1 builds or refreshes
 * the adapter and later pages append to dataList. pageNo moves on only after data is shown, so an
 * empty or failed page is asked for again on the next pull.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.DiscoverDataBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class DiscoverDetailCallback extends StringCallback {
    final DiscoverActivityDetial activity;

    DiscoverDetailCallback(DiscoverActivityDetial activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        // A failed first page hides the list behind a retry panel. On a later page the rows stay,
        // a toast is shown and the refresh spinner is stopped.
        if (activity.pageNo == 1) {
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            activity.hideLoading();
            activity.errorLayout.setOnClickListener(new DiscoverDetailRetryListener(this));
        } else {
            Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
            activity.listView.onRefreshComplete();
        }
    }

    public void handleResponse(String response) {
        activity.hideLoading();
        if (response != null) {
            // These two log lines record the raw reply and the search address built from keyword
            // and pageNo.
            Log.e("discover", "json数据==" + response);
            Log.e("discover", "json数据地址==http://www.portal.example/ipaa/index.php?g=home&m=Findzx&a=search&cont="+activity.keyword+"&page="+activity.pageNo);
            activity.hideLoading();
            DiscoverDataBean discoverDataBean = JsonUtil.fromJson(response, DiscoverDataBean.class);
            if (activity.pageNo == 1) {
                // A null data list on page 1 means no results, so the panel shows the no-data
                // image and a toast is raised with the activity's context.
                if (discoverDataBean.getData() == null) {
                    activity.listView.setVisibility(View.GONE);
                    activity.errorLayout.setVisibility(View.VISIBLE);
                    activity.errorImage.setBackground(activity.getResources().getDrawable(R.drawable.nodata));
                    Toast.makeText(activity.context, "没有找到相关数据", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // A null data list on a later page ends paging. The list stays visible, the footer
                // labels read no-more-data and pageNo is not incremented.
                if (discoverDataBean.getData() == null) {
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.errorLayout.setVisibility(View.GONE);
                    activity.listView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
                    activity.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
                    activity.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");
                    activity.listView.onRefreshComplete();

                    return;
                }
            }
            // Later pages are appended to dataList and the existing adapter is notified, so
            // adapter must already be set.
            if (activity.pageNo != 1) {
                activity.listView.setVisibility(View.VISIBLE);
                activity.errorLayout.setVisibility(View.GONE);
                activity.pendingList = discoverDataBean.getData();
                activity.dataList.addAll(activity.pendingList);
                Log.i("DiscoverActivityDetial", "加载lbd大小" + activity.dataList.size());
                activity.adapter.notifyDataSetChanged();
                activity.listView.onRefreshComplete();
                activity.pageNo++;
            } else {
                activity.errorLayout.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                activity.errorLayout.setVisibility(View.GONE);
                // On page 1 the adapter is created from pendingList if there is none, or notified
                // if there is one. It is then reattached to the list before pageNo moves to 2.
                activity.pendingList = discoverDataBean.getData();
                if (activity.adapter == null) {
                    activity.adapter = activity.new DataAdapter(activity.pendingList);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                Log.i("DiscoverActivityDetial", "加载lbd大小" + activity.dataList.size());
                activity.listView.setAdapter(activity.adapter);
                activity.listView.onRefreshComplete();
                activity.pageNo++;
            }

        }
    }
}
