/*
 * Receives the hot keyword response for ActivityAllSearch. The raw string is parsed into HotKey
 * and, when its status is "ok", the data goes to showHotKeys. A network error only shows a toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.HotKey;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class KeywordsCallback extends StringCallback {

    final ActivityAllSearch activity;

    KeywordsCallback(ActivityAllSearch argument) {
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
        Log.i("ActivityAllSearch", responseString);
        // A null body is ignored silently: no toast and no keywords are shown.
        if (responseString != null) {
            HotKey hotKey = JsonUtil.fromJson(responseString, HotKey.class);
            // Comparing from the literal also copes with a null status, and any status other than
            // "ok" is dropped without feedback.
            if ("ok".equals(hotKey.getStatus())) {
                activity.showHotKeys(hotKey.getData());
            }
        }
    }

}
