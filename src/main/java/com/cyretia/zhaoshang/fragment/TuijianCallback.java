/*
 * HTTP callback for the Tuijian list. Success hands the raw body to the fragment's
 * handleTuijianResponse. Failure hides the activity's loading indicator, swaps the list for the
 * alert layout and makes that layout a retry button.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class TuijianCallback extends StringCallback {
    final TuijianFragment fragment;

    TuijianCallback(TuijianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        ((MainActivity) fragment.activity).hideLoading();
        fragment.listView.setVisibility(View.GONE);
        fragment.alertLayout.setVisibility(View.VISIBLE);
        // The retry listener keeps this callback to reach the fragment again.
        fragment.alertLayout.setOnClickListener(new TuijianRetryListener(this));
        Toast.makeText(fragment.activity, "连接失败！请刷新重试", Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String response) {
        fragment.handleTuijianResponse(response);
    }
}
