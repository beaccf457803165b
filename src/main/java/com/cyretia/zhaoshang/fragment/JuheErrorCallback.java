/*
 * Handles JuheFragment's recommended-list request, and a response body is passed to
 * handleTuijianResponse. Any failure hides loading and tuijianListView, shows the error panel with
 * the network error image, and shows a toast. A click on the panel retries through loadTuijian.
 * There is no page check here, so every failure replaces the list.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class JuheErrorCallback extends StringCallback {
    final JuheFragment fragment;

    JuheErrorCallback(JuheFragment fragment) {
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
        this.fragment.tuijianListView.setVisibility(View.GONE);
        this.fragment.alertLayout.setVisibility(View.VISIBLE);
        this.fragment.errorView.setBackground(this.fragment.getResources().getDrawable(R.drawable.neterror));
        // Each failure attaches a fresh retry listener bound to this callback.
        this.fragment.alertLayout.setOnClickListener(new JuheErrorRetryListener(this));
        Toast.makeText(this.fragment.activity, "连接失败！请刷新重试", Toast.LENGTH_SHORT).show();
    }

    public void loadData(String json) {
        this.fragment.handleTuijianResponse(json);
    }
}
