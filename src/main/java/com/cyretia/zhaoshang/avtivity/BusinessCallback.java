/*
 * Parses the response into a BusinessZSW and stores it on the activity's businessZsw. A null
 * response leaves the earlier value, and errors are ignored.
 */
package com.cyretia.zhaoshang.avtivity;

import com.cyretia.zhaoshang.bean.BusinessZSW;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class BusinessCallback extends StringCallback {
    final MainActivity activity;

    BusinessCallback(MainActivity activity) {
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
            activity.businessZsw = JsonUtil.fromJson(response,
                    BusinessZSW.class);
        }
    }
}
