/*
 * Loads the county video list: an error swaps the list for a tappable error layout, and a reply
 * either shows the no-data image or binds the parsed items to the list adapter.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.util.Log;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.adapter.SecretaryVideoAdapter;
import com.cyretia.zhaoshang.bean.SecretaryCountyBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class VideoListCallback extends StringCallback {
    final VideoListActivity activity;

    VideoListCallback(VideoListActivity activity) {
        super();
        this.activity = activity;
    }

    public void onError(Call call, Exception exception) {
        activity.hideLoading();
        activity.bossListView.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
        // Tapping the error layout starts a retry through VideoListRetryListener, which holds this
        // callback to reach the activity.
        activity.errorLayout.setOnClickListener(new VideoListRetryListener(this));
    }

    public void onResponse(String obj) {
        handleCountyResponse(obj);
    }

    public void handleCountyResponse(String data) {
        activity.bossListView.setVisibility(View.VISIBLE);
        activity.errorLayout.setVisibility(View.GONE);
        activity.hideLoading();
        // A null body skips parsing, so the bean from an earlier load, if any, is used for the
        // checks below.
        if (data != null)
            activity.secretaryCounty = JsonUtil.fromJson(data, SecretaryCountyBean.class);
        // State "kong" means no data here: the list is hidden again and the error layout shows the
        // no-data image instead.
        if ("kong".equals(activity.secretaryCounty.getState())) {
            activity.bossListView.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.errorImage.setBackground(activity.getResources().getDrawable(R.drawable.nodata));
            Log.e("TAG", "nononononononono");
        } else {
            Log.e("TAG", "22222");
            activity.dataList = (ArrayList) activity.secretaryCounty.getList().getData();
            // The adapter is created on the first load; on later loads the existing adapter is
            // notified instead of being replaced.
            if (activity.adapter == null)
                activity.adapter = new SecretaryVideoAdapter(activity, activity.dataList);
            else
                activity.adapter.notifyDataSetChanged();
            // The adapter is set on the list view after every successful load, whether it was just
            // created or reused.
            activity.bossListView.setAdapter(activity.adapter);
        }
    }
}
