/*
 * Network callback for ActivityHotTopic's paged topic request, writing results straight into the
 * activity's fields. The activity's page decides each branch: page 1 swaps between the list and
 * the retry or empty panel, and later pages append rows or show footer notices. Only a non-empty
 * load advances page.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.HotTopicList;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Loads a page of hot topics into {@link ActivityHotTopic}: the first page replaces the list,
 * later pages are appended, as in TopicListCallback.
 */
class HotTopicCallback extends StringCallback {

    final ActivityHotTopic activity;

    HotTopicCallback(ActivityHotTopic activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideLoading();
        // Page 1 has no rows to keep, so the list is hidden and the panel becomes a retry button
        // that resets page to 1 and reloads.
        if (activity.page == 1) {
            activity.topicListView.setVisibility(View.GONE);
            activity.netLayout.setVisibility(View.VISIBLE);
            activity.netLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.netLayout.setVisibility(View.GONE);
                    activity.showLoading();
                    activity.page = 1;
                    activity.loadHotTopics();
                }
            });
        } else {
            // Later pages keep their rows, so only a toast shows and the pull-up spinner stops.
            Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
            activity.topicListView.onRefreshComplete();
        }
    }

    @Override
    public void onResponse(String response) {
        activity.hideLoading();
        activity.netLayout.setVisibility(View.GONE);
        activity.topicListView.setVisibility(View.VISIBLE);
        // A null response keeps the previous hotTopicData, so the check below then judges the
        // older result.
        if (response != null) {
            activity.hotTopicData = JsonUtil.fromJson(response, HotTopicList.class);
        }
        boolean empty = activity.hotTopicData == null || "no".equals(activity.hotTopicData.getStatus())
                || activity.hotTopicData.getList() == null || activity.hotTopicData.getList().isEmpty();
        if (activity.page == 1) {
            if (empty) {
                activity.topicListView.setVisibility(View.GONE);
                activity.netLayout.setVisibility(View.VISIBLE);
                // An empty first page reuses the retry panel with the no-topic image, and any
                // click listener left by an earlier error stays attached.
                activity.netImageView.setBackground(activity.getResources().getDrawable(R.drawable.no_topic));
                activity.topicListView.onRefreshComplete();
                return;
            }
            // A new list and adapter discard earlier rows, which is what makes a pull-down a full
            // reload.
            activity.topicItems = new ArrayList<>();
            activity.loadedTopics = activity.hotTopicData.getList();
            activity.topicItems.addAll(activity.loadedTopics);
            activity.topicAdapter = activity.new TopicAdapter();
            activity.topicListView.setAdapter(activity.topicAdapter);
        } else {
            if (empty) {
                // page is not advanced here, so the next pull-up asks for the same page again.
                activity.topicListView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
                activity.topicListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
                activity.topicListView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");
                activity.topicListView.onRefreshComplete();
                return;
            }
            activity.loadedTopics = activity.hotTopicData.getList();
            activity.topicItems.addAll(activity.loadedTopics);
            activity.topicAdapter.notifyDataSetChanged();
        }
        activity.topicListView.onRefreshComplete();
        activity.page++;
    }
}
