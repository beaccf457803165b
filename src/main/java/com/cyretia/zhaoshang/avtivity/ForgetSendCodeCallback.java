/*
 * Handles the reply to a verification code request. The reply is parsed into ChangePWD and stored
 * on the activity, and its zt value picks the outcome. "ok" schedules a new CountdownTask on the
 * activity's timer, which fires at once and then every 1000 ms. The other known values each show a
 * matching toast, and network errors cancel the call and show a toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.ChangePWD;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ForgetSendCodeCallback extends StringCallback {
    
    final ForgetActivity activity;
    
    ForgetSendCodeCallback(ForgetActivity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void onError(Call call, Exception e) {
        call.cancel();
        Toast.makeText(activity, "请求失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onResponse(String response) {
        Log.i("ForgetActivity", "数据返回" + response);
        activity.response = JsonUtil.fromJson(response, ChangePWD.class);
        // This log line reads getList().getState() before zt is checked, so the parsed reply needs
        // a list object for the branches below to run.
        Log.i("ForgetActivity", "数据返回" + activity.response.getList().getState());
        if ("ok".equals(activity.response.getZt())) {
            activity.countdownTask = activity.new CountdownTask();
            activity.timer.schedule(activity.countdownTask, 0, 1000);
        } else if ("more_fast".equals(activity.response.getZt())) {
            Toast.makeText(activity, "发短信太频繁，请稍候重试", Toast.LENGTH_SHORT).show();
        } else if ("no".equals(activity.response.getZt())) {
            Toast.makeText(activity, "网络拥堵，请稍候重试", Toast.LENGTH_SHORT).show();
        } else if ("go_more".equals(activity.response.getZt())) {
            Toast.makeText(activity, "今天发送次数已达到上限", Toast.LENGTH_SHORT).show();
        } else if ("nohove".equals(activity.response.getZt())) {
            Toast.makeText(activity, "不存在该用户", Toast.LENGTH_SHORT).show();
        } else if ("no".equals(activity.response)) {
            Toast.makeText(activity, "获取验证码失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
