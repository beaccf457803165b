/*
 * Handles the password-change reply for ChangeActivityPwd and keeps the parsed Result on the
 * activity. State "ok" returns result code 4 with the original intent and closes the screen, while
 * "no" asks for new input.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.Result;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ChangePwdCallback extends StringCallback {

    final ChangeActivityPwd activity;

    ChangePwdCallback(ChangeActivityPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((String) o);
    }

    @Override
    public void onError(Call call, Exception e) {
        // Cancels the failed call before telling the user.
        call.cancel();
        Toast.makeText(activity,"请求失败，请检查网络",Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String response) {
        Log.i("ChangeActivityPwd","数据返回"+response);
        activity.result= JsonUtil.fromJson(response, Result.class);
        if("ok".equals(activity.result.getState())){
            Toast.makeText(activity, "设置成功，请重新登录", Toast.LENGTH_SHORT).show();
            activity.setResult(4, activity.getIntent());
            activity.finish();
        }else if("no".equals(activity.result.getState())){
            Toast.makeText(activity, "设置失败，请重新输入", Toast.LENGTH_SHORT).show();
        }
    }
}
