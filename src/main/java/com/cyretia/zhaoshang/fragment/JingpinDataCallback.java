/*
 * Handles the result of a JingpinFragment string request. A response body is passed to the
 * fragment's handleResponse, and a failure hides MainActivity's loading view. On the first page, a
 * failure swaps the list for an error panel whose click retries. On later pages, a failure ends
 * the pull-up refresh and shows a toast asking for a retry.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class JingpinDataCallback extends StringCallback {
    final JingpinFragment fragment;

    JingpinDataCallback(JingpinFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        loadData((String) response);
    }

    @Override
    public void onError(Call call, Exception e) {
        ((MainActivity) this.fragment.activity).hideLoading();
        // pageNum 1 means no items are on screen yet, so the whole list is hidden; for later pages
        // the items already loaded stay visible.
        if (this.fragment.pageNum == 1) {
            this.fragment.listView.setVisibility(View.GONE);
            this.fragment.alertLayout.setVisibility(View.VISIBLE);
            this.fragment.errorView.setBackground(this.fragment.getResources().getDrawable(R.drawable.neterror));
            // A new retry listener is attached on each failure and replaces the previous one.
            this.fragment.alertLayout.setOnClickListener(new JingpinRetryListener(this));
            return;
        }
        this.fragment.listView.onRefreshComplete();
        Toast.makeText(this.fragment.activity, "连接失败！请刷新重试", Toast.LENGTH_SHORT).show();
    }

    public void loadData(String json) {
        this.fragment.handleResponse(json);
    }
}
