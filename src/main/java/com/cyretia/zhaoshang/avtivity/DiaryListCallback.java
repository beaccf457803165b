/*
 * Handles the paged diary list response for the diary screen. The JSON is parsed into circleData,
 * and activity.pageNumber picks the mode: page 1 replaces the list and builds a new adapter, and
 * any later page appends to the existing list. A status of "no" ends the load without touching the
 * list. Each successful load advances pageNumber, so a first load followed by one successful
 * pull-up leaves it at 3.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.MyCircleActivity;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class DiaryListCallback extends StringCallback {
    final CircleDiaryActivity activity;
    final String userName;

    DiaryListCallback(CircleDiaryActivity activity, String userName) {
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;
        handleDiaryList(json);
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideLoading();
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    //获得日记
    public void handleDiaryList(String json) {
        activity.hideLoading();
        Log.i("CircleDiaryActivity", "http://www.appserver.example/ipaa/uh.php?"
                + "g=Uh&m=Trends&a=all_active&type=my&name=" + userName
                + "&page=" + activity.pageNumber);
        Log.i("CircleDiaryActivity", json);
        // On a null body circleData keeps its previous value, and the status checks below read
        // that older data.
        if (json != null) {
            activity.circleData = JsonUtil.fromJson(json,
                    MyCircleActivity.class);
        }

        Log.e("CircleDiaryActivity",
                "http://www.appserver.example/ipaa/uh.php?"
                        + "g=Uh&m=Trends&a=all_active&type=my&name=" + userName
                        + "&page=" + activity.pageNumber);
        if (activity.pageNumber != 1) {
            // A "no" status on a later page means the server has nothing more, so the pull-up
            // labels are changed to say so until a pull-down resets them.
            if ("no".equals(activity.circleData.getStatus())) {
                activity.scrollView.getLoadingLayoutProxy(false, true)
                        .setPullLabel("没有更多数据了");// 上拉时的文本
                activity.scrollView.getLoadingLayoutProxy(false, true)
                        .setRefreshingLabel("没有更多数据了");// 刷新时的文本
                activity.scrollView.getLoadingLayoutProxy(false, true)
                        .setReleaseLabel("加载数据");// 下来达到一定距离时，显示的提示
                activity.scrollView.onRefreshComplete();
            } else {
                activity.pendingDiaries = activity.circleData
                        .getList();
                // Appends instead of replacing and reuses the existing adapter, which then needs
                // only a data change notification.
                activity.diaries.addAll(activity.pendingDiaries);
                activity.diaryAdapter.notifyDataSetChanged();
                activity.scrollView.onRefreshComplete();
                activity.pageNumber++;
            }
        } else if ("no".equals(activity.circleData.getStatus())) {
            Toast.makeText(activity, "没有得到相关数据", Toast.LENGTH_SHORT)
                    .show();
            activity.scrollView.onRefreshComplete();
        } else {
            activity.pendingDiaries = activity.circleData
                    .getList();
            // Page 1 starts a fresh list and a new adapter, so entries from earlier loads are
            // dropped.
            activity.diaries = new ArrayList<>();
            activity.diaries.addAll(activity.pendingDiaries);
            activity.diaryAdapter = activity.new DiaryAdapter();
            activity.diaryList.setAdapter(activity.diaryAdapter);
            activity.scrollView.onRefreshComplete();
            activity.pageNumber++;
        }
    }
}
