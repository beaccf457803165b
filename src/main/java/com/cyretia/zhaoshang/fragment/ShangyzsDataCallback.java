/*
 * Handles the list data reply. Success passes the JSON to the fragment's handleSyhsResponse.
 * Failure hides the MainActivity loading view, ends the list's refresh and shows either the alert
 * layer or a toast.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ShangyzsDataCallback extends StringCallback {
    final ShangyzsFragment owner;

    ShangyzsDataCallback(ShangyzsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((String) o);
    }

    @Override
    public void onError(Call call, Exception e) {
        ((MainActivity) owner.activity).hideLoading();
        owner.listView.onRefreshComplete();
        // A first-page failure hides the list and makes the alert layer a retry button; on later
        // pages a toast keeps loaded items visible.
        if (owner.page == 1) {
            //显示异常提示
            owner.listView.setVisibility(View.GONE);
            //显示提醒图层
            owner.alertLayout.setVisibility(View.VISIBLE);
            owner.alertLayout.setOnClickListener(new ShangyzsRetryListener(this));
        } else {
            Toast.makeText(owner.activity, "连接失败！请刷新重试", Toast.LENGTH_SHORT).show();
        }

    }

    public void handleResponse(String result) {
        owner.handleSyhsResponse(result);
    }
}
