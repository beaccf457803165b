/*
 * Handles the server reply to a password change from PasswordActivityChange. On "ok" it opens
 * LoginActivity, sets result code 8 on the current activity and finishes it. On "no" it shows a
 * retry toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.Result;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 密码修改回调类
 */
class PasswordChangeCallback extends StringCallback {
    final PasswordActivityChange activity;

    PasswordChangeCallback(PasswordActivityChange activity1) {
        super();
        activity = activity1;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The failed call is cancelled before the user is told.
        call.cancel();
        Toast.makeText(activity, "请求失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Object obj) {
        showResult((String) obj);
    }

    public void showResult(String s) {
        // Logs the stored phone number and the raw reply for debugging.
        Log.i("PAsswordac", (new StringBuilder()).append("传输").append(activity.prefs.getString("phone", null)).toString());
        Log.i("PAsswordac", (new StringBuilder()).append("数据返回").append(s).toString());
        Result result = JsonUtil.fromJson(s, Result.class);
        // The state logged here comes from the nested list, while the branch below tests the
        // top-level state.
        Log.i("PAsswordac", (new StringBuilder()).append("数据返回").append(result.getList().getState()).toString());
        if ("ok".equals(result.getState())) {
            Toast.makeText(activity, "设置成功，请重新登录", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            // Result 8 with the activity's own intent tells the caller that the change succeeded;
            // LoginActivity is started before this activity finishes.
            activity.setResult(8, activity.getIntent());
            activity.finish();
        } else if ("no".equals(result.getState())) {
            Toast.makeText(activity, "修改密码失败，请重新输入", Toast.LENGTH_SHORT).show();
        }
    }
}
