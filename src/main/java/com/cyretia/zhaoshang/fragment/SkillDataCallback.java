/*
 * Handles the publish list reply. Success logs the list address and passes the JSON to the
 * fragment's handleMyPublishResponse. Failure hides the MyPublishActivity loading view, ends the
 * list's refresh and shows either the publish layout or a toast.
 */
package com.cyretia.zhaoshang.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.avtivity.MyPublishActivity;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class SkillDataCallback extends StringCallback {
    final SkillFragment owner;
    SkillDataCallback(SkillFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((String) o);
    }

    @Override
    public void onError(Call call, Exception e) {
        ((MyPublishActivity) owner.activity).hideLoading();
        owner.listView.onRefreshComplete();
        // A first-page failure hides the list and makes the publish layout a retry button; on
        // later pages a toast keeps loaded items visible.
        if (owner.page == 1) {
            //显示异常提示
            owner.listView.setVisibility(View.GONE);
            //显示提醒图层
            owner.publishLayout.setVisibility(View.VISIBLE);
            owner.publishLayout.setOnClickListener(new SkillRetryListener(this));
        } else {
            Toast.makeText(owner.activity, "连接失败！请刷新重试", Toast.LENGTH_SHORT).show();
        }
    }

    public void handleResponse(String result) {
        // The log rebuilds the list address from the stored mid preference, typeId and page; it
        // does not affect the request.
        Log.e("TAG", "http://www.sample-portal.example/ipaa/index.php?g=home&m=Put_msg&a=msglist&mid="+ MyApp.instance.preferences.getString("mid","")+"&typeid="+owner.typeId+"&page="+owner.page);
        owner.handleMyPublishResponse(result);
    }
}
