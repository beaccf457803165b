/*
 * Handles the search-result request for the activity detail list, showing results, a no-data image
 * or a tappable error layout. The firstLoad flag picks the branch: when true the response becomes
 * the adapter's data and firstLoad turns false; when false rows are appended to items.
 * DetailRefreshListener sets firstLoad before calling loadList.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.Activity_search;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class DetailDataCallback extends StringCallback {
    final BusinessPartyActivityDetial activity;

    DetailDataCallback(BusinessPartyActivityDetial activity) {
        this.activity = activity;
    }

    public void onResponse(Object obj) {
        parseDetail((String) obj);
    }

    /**
     * An error swaps the list for the error layout, and a tap on that layout calls loadList again
     * through a retry listener.
     */
    public void onError(Call call, Exception exc) {
        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
        activity.hideLoading();
        activity.errorLayout.setOnClickListener(new DetailRetryClickListener(this));
    }

    public void parseDetail(String str) {
        Log.i("BusinessPartyDetial", str);
        activity.hideLoading();
        // A null body only hides the loading indicator; the list and refresh state are left as
        // they are.
        if (str != null) {
            activity.errorLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            Activity_search activity_search = JsonUtil.fromJson(str, Activity_search.class);
            // State "no" on a first load shows the no-data image and makes the error layout
            // unclickable so it no longer retries.
            if ("no".equals(activity_search.getState())) {
                if (activity.firstLoad) {
                    activity.listView.setVisibility(View.GONE);
                    activity.errorLayout.setVisibility(View.VISIBLE);
                    activity.errorLayout.setClickable(false);
                    activity.errorImage.setBackground(activity.getResources().getDrawable(R.drawable.nodata));
                }
                activity.listView.onRefreshComplete();
                Toast.makeText(activity, "没有找到活动信息", Toast.LENGTH_SHORT).show();
            } else {
                activity.listView.setVisibility(View.VISIBLE);
                activity.errorLayout.setVisibility(View.GONE);
                // Later loads append the page to items and notify the adapter, leaving firstLoad
                // false.
                if (!activity.firstLoad) {
                    activity.cachedItems = activity_search.getList().getList();
                    activity.items.addAll(activity.cachedItems);
                    Log.i("BusinessPartyDetial", "加载lbd大小" + activity.items.size());
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.onRefreshComplete();
                    return;
                }
                activity.cachedItems = activity_search.getList().getList();
                // A new DetailAdapter is built from cachedItems only when none exists; otherwise
                // the existing adapter is just notified.
                if (activity.adapter == null) {
                    activity.adapter = activity.new DetailAdapter(activity.cachedItems);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                Log.i("BusinessPartyDetial", "加载lbd大小" + activity.items.size());
                activity.listView.setAdapter(activity.adapter);
                // Clearing firstLoad sends the next response into the append branch.
                activity.firstLoad = false;
                activity.listView.onRefreshComplete();
            }
        }
    }
}
