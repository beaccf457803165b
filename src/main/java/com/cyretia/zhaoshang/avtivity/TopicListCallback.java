/*
 * Receives one page of topics for the circle shown in ActivityTopicList and updates that
 * activity's list, error view and pull-to-refresh footer. activity.page is the shared cursor: page
 * 1 rebuilds topics and the adapter, while higher pages append to topics and reuse the adapter.
 * Each successful non-empty load advances page by one. A failed first page installs
 * TopicRetryListener on the error view, and a failure on a later page only toasts and ends the
 * refresh.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.TopicList;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Loads a page of circle topics into {@link ActivityTopicList}: the first page
 * replaces the list, later pages are appended.
 */
class TopicListCallback extends StringCallback {

    final ActivityTopicList activity;

    TopicListCallback(ActivityTopicList activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (activity.page == 1) {
            activity.hideLoading();
            activity.topicListView.setVisibility(View.GONE);
            activity.netErrorLayout.setVisibility(View.VISIBLE);
            activity.netErrorLayout.setOnClickListener(new TopicRetryListener(this));
        } else {
            Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
            activity.topicListView.onRefreshComplete();
        }
    }

    @Override
    public void onResponse(String response) {
        loadTopics(response);
    }

    public void loadTopics(String json) {
        // The URL is rebuilt only for logging, using page as it stands before this response
        // increments it.
        Log.i("ActivityTopicList", "http://www.server.example/ipaa/uh.php?g=Uh&m=HuaTi&a=post_list" + "&tagid=" + activity.circleId + "&page=" + activity.page);
        // Adding "" makes a null body log as the text null.
        Log.i("ActivityTopicList", json + "");
        activity.hideLoading();
        activity.netErrorLayout.setVisibility(View.GONE);
        activity.topicListView.setVisibility(View.VISIBLE);
        // When json is null, topicList keeps whatever an earlier response stored, and the status
        // checks below read that value.
        if (json != null) {
            activity.topicList = JsonUtil.fromJson(json, TopicList.class);
        }
        if (activity.page == 1) {
            // An empty first page shows the no-topic icon in the error layout and keeps page at 1.
            if ("no".equals(activity.topicList.getStatus())) {
                activity.netErrorLayout.setVisibility(View.VISIBLE);
                activity.topicListView.setVisibility(View.GONE);
                activity.netErrorIcon.setBackground(activity.getResources().getDrawable(R.drawable.no_topic));
                activity.page = 1;
                return;
            }
        } else if ("no".equals(activity.topicList.getStatus())) {
            activity.topicListView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
            activity.topicListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
            activity.topicListView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");
            activity.topicListView.onRefreshComplete();
            return;
        }
        // Example: the first load sets page to 2, and a pull then loads page 2, appends it and
        // sets page to 3. This branch needs the adapter built by an earlier first-page load.
        if (1 != activity.page) {
            activity.topicsTemp = activity.topicList.getList();
            activity.topics.addAll(activity.topicsTemp);
            activity.adapter.notifyDataSetChanged();
            activity.topicListView.onRefreshComplete();
            activity.page++;
        } else {
            activity.netErrorLayout.setVisibility(View.GONE);
            activity.topicListView.setVisibility(View.VISIBLE);
            // A new list and a new adapter are built, so reloading from page 1 drops all earlier
            // pages.
            activity.topics = new ArrayList<>();
            activity.topicsTemp = activity.topicList.getList();
            activity.topics.addAll(activity.topicsTemp);
            Log.i("ActivityTopicList", activity.topics.size() + "");
            activity.adapter = activity.new TopicListAdapter();
            activity.topicListView.setAdapter(activity.adapter);
            activity.topicListView.onRefreshComplete();
            activity.page++;
        }
    }
}
