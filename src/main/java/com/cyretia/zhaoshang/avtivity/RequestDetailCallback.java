/*
 * Delivers the request detail reply to MyRequestDetailActivity.showDetail as a string. On a
 * network error the exception message is shown in a toast and the screen is left as it was.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class RequestDetailCallback extends StringCallback {
    final MyRequestDetailActivity activity;

    RequestDetailCallback(MyRequestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String response) {
        activity.showDetail(response);
    }
}
