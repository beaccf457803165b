/*
 * Handles each page of the video list for BusinessVideoActivityDetial. pageNo 1 marks a first
 * load, and hasMoreData, which VideoDetailRefreshListener sets on pull-down, chooses between
 * setting up the adapter and appending to dataList. A successful page increments pageNo. A "no"
 * state shows the no-data view on page 1 and ends loading on later pages. An error on page 1 shows
 * a tappable errorLayout; a later error only shows a toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.VideoSelectBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class VideoDetailCallback extends StringCallback {
    final BusinessVideoActivityDetial activity;

    VideoDetailCallback(BusinessVideoActivityDetial businessVideoActivityDetial) {
        this.activity = businessVideoActivityDetial;
    }

    public void onResponse(String str) {
        handleVideoListResult(str);
    }

    public void onError(Call call, Exception exception) {
        if (this.activity.pageNo == 1) {
            this.activity.errorLayout.setVisibility(View.VISIBLE);
            this.activity.listView.setVisibility(View.GONE);
            this.activity.hideLoading();
            this.activity.errorLayout.setOnClickListener(new VideoDetailRetryListener(this));
            return;
        }
        Toast.makeText(this.activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
        this.activity.listView.onRefreshComplete();
    }

    public void handleVideoListResult(String str) {
        this.activity.hideLoading();
        // A null body only hides the loading indicator, and the list and error views keep their
        // current visibility.
        if (str != null) {
            this.activity.errorLayout.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.VISIBLE);
            this.activity.selectBean = JsonUtil.fromJson(str, VideoSelectBean.class);
            if (this.activity.pageNo == 1) {
                if ("no".equals(this.activity.selectBean.getState())) {
                    this.activity.errorLayout.setVisibility(View.VISIBLE);
                    this.activity.listView.setVisibility(View.GONE);
                    // Making errorLayout unclickable stops a retry listener set by an earlier
                    // error from firing on an empty result.
                    this.activity.errorLayout.setClickable(false);
                    this.activity.errorImage.setBackground(this.activity.getResources().getDrawable(R.drawable.nodata));
                    Toast.makeText(this.activity, "没有找到任何信息", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if ("no".equals(this.activity.selectBean.getState())) {
                this.activity.listView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
                this.activity.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
                this.activity.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");
                // pageNo is not incremented here, so the next pull-up requests that same page
                // again.
                this.activity.listView.onRefreshComplete();
                return;
            }
            // hasMoreData false marks a follow-up page: its items are appended to dataList, and
            // the adapter is notified.
            if (!this.activity.hasMoreData) {
                this.activity.selectList = this.activity.selectBean.getList().getSelect_datalist();
                this.activity.dataList.addAll(this.activity.selectList);
                this.activity.adapter.notifyDataSetChanged();
                this.activity.listView.onRefreshComplete();
                this.activity.pageNo++;
                return;
            }
            this.activity.selectList = this.activity.selectBean.getList().getSelect_datalist();
            // The adapter is built on selectList the first time; on a later pull-down refresh the
            // existing adapter is only notified and set on the list again.
            if (this.activity.adapter == null) {
                this.activity.adapter = this.activity.new VideoAdapter(this.activity.selectList);
            } else {
                this.activity.adapter.notifyDataSetChanged();
            }
            this.activity.listView.setAdapter(this.activity.adapter);
            // Clearing the flag sends the next pull-up into the append branch; for example, after
            // page 1 pageNo is 2, and page 2 is appended.
            this.activity.hasMoreData = false;
            this.activity.listView.onRefreshComplete();
            this.activity.pageNo++;
        }
    }
}
