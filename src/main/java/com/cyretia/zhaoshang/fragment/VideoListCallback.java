/*
 * HTTP callback for one video category load, keeping the sptype it was requested with so a retry
 * asks for the same category. Success hides the activity's loading indicator and passes the body
 * to onVideoLoaded. Failure branches on the fragment's page: on page 1 the list is swapped for a
 * retry layout, while on later pages the footer is relabelled, a toast is shown and the refresh
 * ends.
 */
package com.cyretia.zhaoshang.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.avtivity.BusinessVideoActivity2;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class VideoListCallback extends StringCallback {
    final VideoListFragment fragment;
    final String sptype;

    VideoListCallback(VideoListFragment fragment, String sptype) {
        this.fragment = fragment;
        this.sptype = sptype;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        ((BusinessVideoActivity2) fragment.activity).hideLoading();
        // On page 1 the whole list is replaced by the alert layout; on any later page the list
        // stays visible.
        if (fragment.page == 1) {
            fragment.listView.setVisibility(View.GONE);
            fragment.alertLayout.setVisibility(View.VISIBLE);
            fragment.alertLayout.setOnClickListener(new VideoListRetryListener(this));
        } else {
            // getLoadingLayoutProxy(false, true) targets only the footer, the part used when
            // pulling up for more.
            fragment.listView.getLoadingLayoutProxy(false, true).setPullLabel("加载失败");
            fragment.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载失败");
            fragment.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载失败");
            Toast.makeText(VideoListFragment.activity2, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
            // Ends the footer refresh so the list leaves its refreshing state and can be pulled
            // again.
            fragment.listView.onRefreshComplete();
        }
    }

    public void handleResponse(String response) {
        Log.i("bbbbbbbbbbbbbb", "标题" + response);

        ((BusinessVideoActivity2) fragment.activity).hideLoading();
        fragment.onVideoLoaded(response);
    }
}
