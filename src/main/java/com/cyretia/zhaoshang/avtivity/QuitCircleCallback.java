/*
 * Handles the server reply to leaving a circle. The body is parsed into a JoinCircle kept in the
 * activity's joinCircle field. On status "ok" it toasts success, returns result code 2 and
 * finishes the screen; any other status toasts failure and the screen stays open.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class QuitCircleCallback extends StringCallback {

    final ActivityTopicList activity;

    QuitCircleCallback(ActivityTopicList argument) {
        activity = argument;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String responseString) {
        // A null body does nothing, and the screen stays open.
        if (responseString != null) {
            activity.joinCircle = JsonUtil.fromJson(responseString, JoinCircle.class);
            if ("ok".equals(activity.joinCircle.getStatus())) {
                Toast.makeText(activity, "退出圈子成功!", Toast.LENGTH_SHORT).show();
                // Code 2 reaches the starting activity's onActivityResult together with this
                // screen's own launching intent.
                activity.setResult(2, activity.getIntent());
                activity.finish();
            } else {
                Toast.makeText(activity, "退出圈子失败!", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
