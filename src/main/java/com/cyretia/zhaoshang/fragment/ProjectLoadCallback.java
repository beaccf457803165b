/*
 * Receives the project list request result. Success passes the body to
 * fragment.handleListResponse. Failure hides the loading indicator and ends pull-to-refresh, then
 * makes fabuLayout a retry target when page is 1, or shows a toast on later pages.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.avtivity.MyPublishActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

//加载列表数据的回调，成功或失败
class ProjectLoadCallback extends StringCallback {

    final ProjectFragment fragment;

    ProjectLoadCallback(ProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        showData((String) response);
    }

    @Override
    public void onError(Call call, Exception e) {
        ((MyPublishActivity) fragment.activity).hideLoading();
        fragment.listView.onRefreshComplete();
        // Only a failed first page hides the list, because later pages keep the rows already
        // loaded.
        if (fragment.page == 1) {
            fragment.listView.setVisibility(View.GONE);
            fragment.fabuLayout.setVisibility(View.VISIBLE);
            fragment.fabuLayout.setOnClickListener(new ProjectRetryListener(this));
        } else {
            Toast.makeText(fragment.activity, "连接失败！请刷新重试", Toast.LENGTH_SHORT).show();
        }

    }

    public void showData(String result) {
        fragment.handleListResponse(result);
    }
}
