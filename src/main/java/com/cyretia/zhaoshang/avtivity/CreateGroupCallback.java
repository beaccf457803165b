/*
 * Handles the reply to a create-group request. When the JSON status is "ok", the group manager
 * reloads its group list. Any other status does nothing, and a network failure shows a toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class CreateGroupCallback extends StringCallback {
    final CreateGroupListener owner;

    CreateGroupCallback(CreateGroupListener createGroupListener) {
        this.owner = createGroupListener;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((String) obj);
    }

    @Override
    public void onError(Call call, Exception exc) {
        Toast.makeText(this.owner.manager, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String str) {
        try {
            // optString yields an empty string when status is missing, so such a reply counts as
            // not ok. A body that is not JSON lands in the catch and is only printed.
            if ("ok".equals(new JSONObject(str).optString("status"))) {
                this.owner.manager.loadGroups();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
