/*
 * Receives the publish list request, and a reply is handed to the fragment's handleResponse. On
 * error it hides the MyPublishActivity loading view and ends the list refresh. For page 1 it
 * replaces the list with the publish button layout, which then works as a retry button; later
 * pages only show a toast.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.avtivity.MyPublishActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class InvestCallback extends StringCallback {
    final InvestFragment fragment;

    InvestCallback(InvestFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String str) {
        handleResponse(str);
    }

    @Override
    public void onError(Call call, Exception e) {
        ((MyPublishActivity) fragment.activity).hideLoading();
        fragment.listView.onRefreshComplete();
        // Failing on page 1 means nothing is listed yet; on later pages the rows already loaded
        // stay visible.
        if (fragment.page == 1) {
            fragment.listView.setVisibility(View.GONE);
            fragment.publishButtonLayout.setVisibility(View.VISIBLE);
            fragment.publishButtonLayout.setOnClickListener(new InvestRetryListener(this));
        } else {
            Toast.makeText(fragment.activity, "连接失败！请刷新重试", Toast.LENGTH_SHORT).show();
        }
    }

    public void handleResponse(String str) {
        fragment.handleResponse(str);
    }
}
