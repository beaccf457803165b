// Stand-in for okhttputils' StringCallback (com.zhy.http.okhttp.callback.StringCallback).
// It is a Callback<Object> so that both override forms in this app, onResponse(Object) and
// onResponse(String), receive the body string as is.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<Object> {
    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }

    @Override
    public void onResponse(Object response) {
        onResponse((String) response);
    }

    public void onResponse(String response) {
    }
}
