/*
 * HTTP callback for the Zhiku grid. Success hands the body to onGridLoaded. Any failure, whatever
 * the page, hides the loading indicator, replaces the grid with a network-error layout, makes that
 * layout retry on tap and shows a toast.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ZhikuCallback extends StringCallback {
    final ZhikuFragment fragment;

    ZhikuCallback(ZhikuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        ((MainActivity) fragment.activity).hideLoading();
        fragment.gridView.setVisibility(View.GONE);
        fragment.alertLayout.setVisibility(View.VISIBLE);
        fragment.errorImage.setBackground(fragment.getResources().getDrawable(R.drawable.neterror));
        // Each failure attaches a new retry listener in place of the previous one; it keeps this
        // callback to reach the fragment.
        fragment.alertLayout.setOnClickListener(new ZhikuRetryListener(this));
        Toast.makeText(fragment.activity, "连接失败！请刷新重试", Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String response) {
        fragment.onGridLoaded(response);
    }
}
