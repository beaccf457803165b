/*
 * Receives the ZhikuFragment list request, and replies go to onListLoaded. On error it hides the
 * MainActivity loading view and ends the pull refresh. For page 1 it hides the list and shows the
 * alert layout with the network-error image as a retry button; later pages only show a toast.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ZhikuDataCallback extends StringCallback {
    final ZhikuFragment fragment;

    ZhikuDataCallback(ZhikuFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String str) {
        handleResponse(str);
    }

    @Override
    public void onError(Call call, Exception e) {
        ((MainActivity) fragment.activity).hideLoading();
        fragment.listView.onRefreshComplete();
        if (fragment.page == 1) {
            fragment.listView.setVisibility(View.GONE);
            fragment.alertLayout.setVisibility(View.VISIBLE);
            fragment.errorImage.setBackground(fragment.getResources().getDrawable(R.drawable.neterror));
            fragment.alertLayout.setOnClickListener(new ZhikuRetryListener2(this));
        } else {
            Toast.makeText(fragment.activity, "连接失败！请刷新重试", Toast.LENGTH_SHORT).show();
        }
    }

    public void handleResponse(String str) {
        fragment.onListLoaded(str);
    }
}
