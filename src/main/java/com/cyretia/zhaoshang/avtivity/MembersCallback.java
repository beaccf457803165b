/*
 * Forwards the raw member-list response to ActivityCircleAllMembers.showMembers without parsing
 * it. A network error only shows a toast and leaves the screen as it was.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class MembersCallback extends StringCallback {

    final ActivityCircleAllMembers activity;

    MembersCallback(ActivityCircleAllMembers activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(activity,"请检查网络！稍后重试！",Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String response) {
        // No null check is made here; the string goes to showMembers as received.
        activity.showMembers(response);
    }
}
