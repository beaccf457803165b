/*
 * Reports the result of adding a card to a group. An "ok" status shows a success toast, "no" shows
 * a failure toast, and any other status shows nothing. A network failure shows a retry toast. The
 * card list screen is reached through the select listener and its adapter.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class JoinGroupCallback extends StringCallback {
    final GroupSelectListener parent;

    JoinGroupCallback(GroupSelectListener groupSelectListener) {
        this.parent = groupSelectListener;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((String) obj);
    }

    @Override
    public void onError(Call call, Exception exc) {
        Toast.makeText(this.parent.holder.businessCard, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String str) {
        try {
            // A body that is not JSON is caught and only printed, so the user sees no message.
            JSONObject jSONObject = new JSONObject(str);
            String status = jSONObject.optString("status");
            if ("ok".equals(status)) {
                Toast.makeText(this.parent.holder.businessCard, "添加成功", Toast.LENGTH_SHORT).show();
            } else if ("no".equals(status)) {
                Toast.makeText(this.parent.holder.businessCard, "添加失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
