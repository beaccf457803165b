/*
 * Passes the card-edit screen's server reply to BusinessCardChange.showCardDetail. A failed
 * request shows a network-retry toast instead.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class BusinessCardChangeCallback extends StringCallback {
    final BusinessCardChange activity;

    BusinessCardChangeCallback(BusinessCardChange businessCardChange) {
        this.activity = businessCardChange;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((String) obj);
    }

    @Override
    public void onError(Call call, Exception exc) {
        Toast.makeText(this.activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String str) {
        // The raw body goes to the activity unparsed.
        this.activity.showCardDetail(str);
    }
}
