/*
 * Loads the circles the user created into MyCicle. The reply is parsed into createdInfo; on status
 * "ok", its list becomes createdList and a new CreatedCircleAdapter is set on createdListView.
 * Both outcomes hide the loading indicator, and a network error only shows a toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.MyCircleInfo;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class MyCircleCallback3 extends StringCallback {
    final MyCicle activity;

    MyCircleCallback3(MyCicle activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        showMyCircles((String) response);
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideLoading();
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void showMyCircles(String data) {
        activity.hideLoading();
        Log.i("MyCicle", data);
        if (data != null) {
            activity.createdInfo = JsonUtil.fromJson(data, MyCircleInfo.class);
            // On any other status, createdList and the list view's adapter stay as they were and
            // no message is shown.
            if ("ok".equals(activity.createdInfo.getStatus())) {
                activity.createdList = activity.createdInfo.getList();
                activity.createdListView.setAdapter(activity.new CreatedCircleAdapter());
            }
        }
    }
}
