/*
 * Handles the result of a paged activity-list request by turning JSON into rows and updating the
 * list, error image and pull-up footer. Page 1 replaces the item list and adapter, and later pages
 * append to it. After each page that has data, pageNo advances and buildListUrl is called with it,
 * so the next pull-up asks for the following page. On failure, page 1 shows a tappable error image
 * that retries with the same request, and later pages only show a toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.ActivityBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class ActivityListCallback extends StringCallback {
    final BusinessPartyActivity activity;
    final String requestParams;

    ActivityListCallback(BusinessPartyActivity activity, String requestParams) {
        this.activity = activity;
        this.requestParams = requestParams;
    }

    public void onResponse(Object obj) {
        parseResponse((String) obj);
    }

    public void onError(Call call, Exception exc) {
        activity.hideLoading();
        // Only a failed first page swaps the list for the error image; the retry listener keeps
        // this callback so it can reuse requestParams.
        if (activity.pageNo == 1) {
            activity.activityList.setVisibility(View.GONE);
            activity.menuButton.setVisibility(View.GONE);
            activity.listErrorImage.setVisibility(View.VISIBLE);
            activity.listErrorImage.setOnClickListener(new ActivityRetryClickListener(this));
            return;
        }
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
        activity.refreshScroll.onRefreshComplete();
    }

    public void parseResponse(String str) {
        // Every response first restores the list and menu and hides the error image; the branches
        // below may hide them again.
        activity.hideLoading();
        activity.listErrorImage.setVisibility(View.GONE);
        activity.activityList.setVisibility(View.VISIBLE);
        activity.menuButton.setVisibility(View.VISIBLE);
        // A null body keeps the previous activityBean, so the checks below then read the last
        // parsed response.
        if (str != null) {
            activity.activityBean = JsonUtil.fromJson(str, ActivityBean.class);
        }
        if (activity.pageNo == 1) {
            // State "no" on page 1 shows the no-data image and makes it unclickable so it no
            // longer retries.
            if ("no".equals(activity.activityBean.getState())) {
                Toast.makeText(activity, "没有得到相关数据", Toast.LENGTH_SHORT).show();
                activity.listErrorImage.setVisibility(View.VISIBLE);
                activity.activityList.setVisibility(View.GONE);
                activity.listErrorImage.setBackground(activity.getResources().getDrawable(R.drawable.nodata));
                activity.listErrorImage.setClickable(false);
                activity.pageNo = 1;
                return;
            }
        } else if ("no".equals(activity.activityBean.getState())) {
            activity.refreshScroll.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
            activity.refreshScroll.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
            activity.refreshScroll.getLoadingLayoutProxy(false, true).setReleaseLabel("没有更多数据了");
            activity.refreshScroll.onRefreshComplete();
            return;
        }
        // For example, with pageNo 3 the rows are appended, the adapter is notified, and the URL
        // is rebuilt for page 4.
        if (1 != activity.pageNo) {
            activity.loadedActivities = activity.activityBean.getList().getList();
            activity.activityItems.addAll(activity.loadedActivities);
            Log.i("BusinessPartyActivity", "加载lbd大小" + activity.activityItems.size());
            activity.activityAdapter.notifyDataSetChanged();
            activity.pageNo++;
            activity.buildListUrl("page", "" + activity.pageNo);
            return;
        }
        activity.listErrorImage.setVisibility(View.GONE);
        activity.activityList.setVisibility(View.VISIBLE);
        // A first page starts a fresh list and adapter, so rows from any earlier load, such as
        // before a pull-down refresh, are dropped.
        activity.activityItems = new ArrayList();
        activity.loadedActivities = activity.activityBean.getList().getList();
        activity.activityItems.addAll(activity.loadedActivities);
        activity.activityAdapter = activity.new ActivityAdapter();
        activity.activityList.setAdapter(activity.activityAdapter);
        activity.pageNo++;
        activity.buildListUrl("page", "" + activity.pageNo);
    }
}
