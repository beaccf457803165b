/*
 * Handles the grid data reply. Success passes the JSON to the fragment's handleListResponse.
 * Failure hides the MainActivity loading view, ends the grid's refresh and shows either the alert
 * layer or a toast.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ShangxiehuiDataCallback extends StringCallback {
    final ShangxiehuiFragment owner;

    ShangxiehuiDataCallback(ShangxiehuiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((String) o);
    }

    @Override
    public void onError(Call call, Exception e) {
        ((MainActivity) owner.activity).hideLoading();
        // The refresh is ended on failure so the pull indicator does not stay open.
        owner.gridView.onRefreshComplete();

        // A first-page failure hides the grid and shows the alert layer with the network-error
        // image, and tapping it retries; on later pages a toast keeps loaded items visible.
        if (owner.page == 1) {
            //显示异常提示
            owner.gridView.setVisibility(View.GONE);
            //显示提醒图层
            owner.alertLayout.setVisibility(View.VISIBLE);
            owner.errorImage.setBackground(owner.getResources().getDrawable(
                    R.drawable.neterror));
            owner.alertLayout.setOnClickListener(new ShangxiehuiRetryListener(this));
        } else {
            Toast.makeText(owner.activity, "连接失败！请刷新重试", Toast.LENGTH_SHORT).show();
        }
    }

    public void handleResponse(String result) {
        owner.handleListResponse(result);
    }
}
