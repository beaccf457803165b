/*
 * Passes a successful response string straight to BusinessCard.parseGroupList. On a network error
 * it only shows a retry toast and leaves the card screen's data unchanged.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CardListCallback extends StringCallback {
    final BusinessCard card;

    public void onResponse(Object obj) {
        handleResponse((String) obj);
    }

    public void onError(Call call, Exception e) {
        Toast.makeText(card, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String json) {
        card.parseGroupList(json);
    }

    CardListCallback(BusinessCard card) {
        super();
        this.card = card;
    }
}
