/*
 * Handles the server's reply to ProfileUpdater.submitChange. Both paths first hide the loading
 * indicator, and then a toast reports the outcome. Only a reply whose state is "ok" makes the
 * updater store the value and close the screen.
 */
package com.cyretia.zhaoshang.util;

import android.widget.Toast;

import com.cyretia.zhaoshang.bean.ChangePerson;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/** The answer to a profile field change sent by ProfileUpdater. */
class ProfileChangeCallback extends StringCallback {
    final ProfileUpdater updater;
    private final String type;
    private final String value;

    /**
     * type and value are the ones that were sent, kept so that finishChange stores the same value
     * under the key its type maps to.
     */
    ProfileChangeCallback(ProfileUpdater updater, String type, String value) {
        this.updater = updater;
        this.type = type;
        this.value = value;
    }

    @Override
    public void onError(Call call, Exception e) {
        updater.activity.hideLoading();
        Toast.makeText(updater.activity, "修改失败！请检查网络！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response) {
        updater.activity.hideLoading();
        if (response == null) {
            return;
        }
        ChangePerson result = JsonUtil.fromJson(response, ChangePerson.class);
        if ("ok".equals(result.getState())) {
            Toast.makeText(updater.activity, "修改成功！", Toast.LENGTH_SHORT).show();
            updater.finishChange(type, value);
        } else {
            Toast.makeText(updater.activity, "修改失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
