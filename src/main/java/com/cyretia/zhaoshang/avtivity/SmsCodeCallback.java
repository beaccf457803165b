/*
 * Handles the reply to the verification-code request: it parses the body into an Sms bean on the
 * activity and keeps the returned code in savedText. On state "ok" it starts the countdown; each
 * known failure state shows its own toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;

import com.cyretia.zhaoshang.bean.Sms;
import com.cyretia.zhaoshang.util.JsonUtil;

import okhttp3.Call;

class SmsCodeCallback extends com.zhy.http.okhttp.callback.StringCallback {
    final RegisterMyActivity activity;

    SmsCodeCallback(RegisterMyActivity activity) {
        super();
        this.activity = activity;
    }

    public void onError(Call call, Exception exception) {
        android.widget.Toast.makeText(activity, "发送验证码失败！请检查网络", android.widget.Toast.LENGTH_SHORT).show();
    }

    public void onResponse(Object obj) {
        // The body arrives as an Object and is cast to String before it is handled.
        String s = (String) obj;
        handleSmsResponse(s);
    }

    public void handleSmsResponse(String response) {
        // the response carries the verification code, so its content is not logged
        Log.i("RegisterMyActivity", "sms code response received");
        if (response != null) {
            activity.sms = JsonUtil.fromJson(response, Sms.class);
            // savedText is taken from the reply's list before the state is checked, so it is set
            // for any parsed reply, not only for "ok".
            activity.savedText = activity.sms.getList().getYzm();
            if ("ok".equals(activity.sms.getState())) {
                // A new CountdownTask is created for each successful send and scheduled with no
                // delay, repeating every 1000 ms.
                activity.countdownTask = activity.new CountdownTask();
                activity.timer.schedule(activity.countdownTask, 0L, 1000L);
            } else {
                // Recognised failure states are "in", "more_fast", "no", "go_more" and "ein"; any
                // other state, or a null body, ends the method with no toast and no countdown.
                if ("in".equals(activity.sms.getState())) {
                    android.widget.Toast.makeText(activity, "该手机号已注册！", android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("more_fast".equals(activity.sms.getState())) {
                    android.widget.Toast.makeText(activity, "发短信太频繁，请稍候重试！", android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("no".equals(activity.sms.getState())) {
                    android.widget.Toast.makeText(activity, "网络拥堵，请稍候重试！", android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("go_more".equals(activity.sms.getState())) {
                    android.widget.Toast.makeText(activity, "今天发送次数已达到上限！", android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("ein".equals(activity.sms.getState())) {
                    android.widget.Toast.makeText(activity, "该邮箱已注册！", android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }
}
