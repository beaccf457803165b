/*
 * Handles the server's verdict on the entered code, parsing it as Result. On "ok", it opens
 * ChangeActivityPwd for a result with request code 1, passing the stored phone and code as the
 * "phone" and "yzm" extras. "no" shows a wrong-code toast, and other states are ignored. Network
 * errors cancel the call and show a toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.Result;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ForgetVerifyCallback extends StringCallback {
    
    final ForgetActivity activity;
    
    ForgetVerifyCallback(ForgetActivity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void onError(Call call, Exception e) {
        call.cancel();
        Toast.makeText(activity, "请求失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onResponse(String response) {
        Log.i("ForgetActivity", "数据返回post" + response);
        Result result = JsonUtil.fromJson(response, Result.class);
        if ("ok".equals(result.getState())) {
            Intent showPwdIntent = new Intent(activity, ChangeActivityPwd.class);
            showPwdIntent.putExtra("phone", activity.phone);
            showPwdIntent.putExtra("yzm", activity.code);
            activity.startActivityForResult(showPwdIntent, 1);
        } else if ("no".equals(result.getState())) {
            Toast.makeText(activity, "验证码错误！", Toast.LENGTH_SHORT).show();
        }
    }
}
