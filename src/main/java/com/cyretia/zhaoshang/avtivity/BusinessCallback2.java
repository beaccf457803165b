/*
 * Handles the asynchronous string reply for MainActivity's business link. A reply is parsed into a
 * BusinessZSW, and its url is stored in zsUrl. A failed request sets zsUrl to the empty string
 * instead.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;

import com.cyretia.zhaoshang.bean.BusinessZSW;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class BusinessCallback2 extends StringCallback {
    final MainActivity activity;

    BusinessCallback2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        parseBusinessUrl(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.zsUrl = "";
    }

    public void parseBusinessUrl(String data5) {
        Log.i("MainActivity", "aaaaaaaaaa" + data5);
        // A null body leaves businessZsw and zsUrl unchanged.
        if (data5 != null) {
            activity.businessZsw = JsonUtil.fromJson(data5, BusinessZSW.class);
            Log.i("MainActivity", "aaaaaaaaaa" + activity.businessZsw.getUrl());
            activity.zsUrl = activity.businessZsw.getUrl();
        }
    }
}
