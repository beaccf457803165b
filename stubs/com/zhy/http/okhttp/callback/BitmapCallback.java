// Stand-in for okhttputils' BitmapCallback (com.zhy.http.okhttp.callback.BitmapCallback):
// decodes the body into a Bitmap, handed to onResponse(Object).
package com.zhy.http.okhttp.callback;

import android.graphics.BitmapFactory;

import okhttp3.Response;

public abstract class BitmapCallback extends Callback<Object> {
    @Override
    public Object parseNetworkResponse(Response response) throws Exception {
        byte[] bytes = response.body().bytes();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
