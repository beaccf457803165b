/*
 * Handles the reply to a poke sent from AddFriend and stores the parsed JoinCircle in the
 * activity's joinCircle field. circleName is captured at construction and is used here only in the
 * log line, together with the stored phone.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Poke response handler. Success toasts and finishes the screen;
 * failure toasts and leaves the user on the form.
 */
class PokeCallback extends StringCallback {

    final AddFriend activity;
    final String circleName;

    PokeCallback(AddFriend activity, String circleName) {
        this.activity = activity;
        this.circleName = circleName;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A network failure only toasts, so the user stays on the form and can tap submit again.
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String json) {
        Log.i("AddFriend", json);
        // The request URL is rebuilt here only for logging; nothing is sent.
        Log.i("AddFriend", "http://www.server.example/ipaa/uh.php?g=Uh&m=Message&a=poke&name=" + activity.prefs.getString("phone", "") + "&jname=" + circleName);
        if (json != null) {
            activity.joinCircle = JsonUtil.fromJson(json, JoinCircle.class);
            // Only "ok" and "no" give feedback. Any other status, a null status or a null body
            // shows no toast and leaves the screen open.
            if ("ok".equals(activity.joinCircle.getStatus())) {
                Toast.makeText(activity, "发送成功！", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else if ("no".equals(activity.joinCircle.getStatus())) {
                Toast.makeText(activity, "发送失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
