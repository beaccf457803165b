/*
 * Parses the response into a RovermentsIp and stores it on the activity. A null response keeps the
 * earlier value, and errors are ignored.
 */
package com.cyretia.zhaoshang.avtivity;

import com.cyretia.zhaoshang.bean.RovermentsIp;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class RovermentsIpCallback extends StringCallback {
    final MainActivity activity;

    RovermentsIpCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    public void handleResponse(String response) {
        if (response != null) {
            activity.rovermentsIp = JsonUtil
                    .fromJson(response, RovermentsIp.class);
        }
    }
}
