/*
 * Handles the login reply. A state of "ok" saves the account profile to preferences, marks the
 * user as logged in, and moves to MainActivity; any other state shows a failure toast. Network
 * errors hide the loading view and show a network toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.Person;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class LoginCallback extends StringCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideLoading();
        Toast.makeText(activity, "登录失败,请检查网络!", Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String response) {
        // A null response does nothing, so the loading view is not hidden on that path.
        if (response != null) {
            activity.person = JsonUtil.fromJson(response, Person.class);
            Log.i("LoginActivity", "数据长度" + response);
            // Only the exact string "ok" counts as success.
            if ("ok".equals(activity.person.getState())) {
                activity.hideLoading();
                Toast.makeText(activity, "恭喜您！登录成功！", Toast.LENGTH_SHORT).show();
                // Each key is written and committed on its own, so a failure partway leaves the
                // keys before it saved.
                activity.prefs.edit()
                        .putString("mid", activity.person.getList().getMid())
                        .commit();
                // The phone and password come from the activity's own fields, not from the
                // response, which lets a later automatic login reuse them.
                activity.prefs.edit().putString("phone", activity.phone)
                        .commit();
                activity.prefs.edit().putString("password", activity.password)
                        .commit();
                activity.prefs.edit().putString("nickname", activity.person.getList().getApp_nickname()).commit();
                activity.prefs.edit().putString("imagepath", activity.person.getList().getFace()).commit();
                activity.prefs.edit().putString("position", activity.person.getList().getPosition()).commit();
                activity.prefs.edit().putString("address", activity.person.getList().getAddress()).commit();
                // The three region names are joined with single spaces; for example "A", "B" and
                // "C" become "A B C".
                activity.prefs.edit().putString("homeaddress", activity.person.getList().getApp_province() + " " + activity.person.getList().getApp_city() + " " + activity.person.getList().getApp_prefectural()).commit();
                activity.prefs.edit().putString("zfurl", activity.person.getList().getZfurl()).commit();
                activity.prefs.edit().putString("zsurl", activity.person.getList().getZsurl()).commit();
                activity.prefs.edit().putString("pid", activity.person.getList().getPid()).commit();
                activity.prefs.edit().putString("cid", activity.person.getList().getCid()).commit();
                activity.prefs.edit().putString("xid", activity.person.getList().getXid()).commit();
                activity.intent = new Intent(activity, MainActivity.class);
                // commit() returns whether the write succeeded, so isLoggedIn mirrors the write
                // result instead of a plain true.
                GuideActivity.isLoggedIn = activity.prefsEditor.putBoolean(
                        "login_tag", true).commit();
                activity.startActivity(activity.intent);
                // Finishing after the start removes the login screen from the back stack.
                activity.finish();
            } else {
                // Any non-"ok" state, including a missing one, is reported as a wrong account or
                // password.
                activity.hideLoading();
                Toast.makeText(activity, "登录失败！账号或密码错误！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
