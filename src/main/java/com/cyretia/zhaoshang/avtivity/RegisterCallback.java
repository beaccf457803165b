/*
 * Handles the reply to the registration request by parsing it into a Register bean and branching
 * on its state string.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;

import com.cyretia.zhaoshang.bean.Register;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/** 网络回调接口 */
class RegisterCallback extends StringCallback {

    final RegisterMyActivity activity;

    RegisterCallback(RegisterMyActivity activity) {
        super();
        this.activity = activity;
    }

    public void onError(Call call, Exception exception) {
        android.widget.Toast.makeText(activity, "注册失败！请检查网络", android.widget.Toast.LENGTH_SHORT).show();
    }

    //**http请求数据解析*/
    public void onResponse(Object obj) {
        // The body arrives as an Object and is cast to String before it is parsed.
        String s = (String) obj;
        handleRegisterResponse(s);
    }

    public void handleRegisterResponse(String response) {
        Log.i("RegisterMyActivity", response);
        Register register = JsonUtil.fromJson(response, Register.class);
        Log.e("RegisterMyActivity", "http://www.app-host.example/m/reg_app.php");
        // State "ok" stores the phone and password taken from the form in preferences, then opens
        // the login screen and finishes registration; comparing against the constant also handles
        // a null state.
        if ("ok".equals(register.getState())) {
            activity.prefs.edit().putString("phone", activity.phone).commit();  //保存登录手机号
            activity.prefs.edit().putString("password", activity.password).commit();//保存登录密码
            android.widget.Toast.makeText(activity, "恭喜您注册成功！", android.widget.Toast.LENGTH_SHORT).show();
            activity.intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(activity.intent);
            activity.finish();
        } else if ("false".equals(register.getState())) {
            android.widget.Toast.makeText(activity, "注册失败！", android.widget.Toast.LENGTH_SHORT).show();
        } else if ("yzm_false".equals(register.getState())) {
            android.widget.Toast.makeText(activity, "验证码错误！", android.widget.Toast.LENGTH_SHORT).show();
        }
    }

}
