// Stand-in for okhttputils' Callback (com.zhy.http.okhttp.callback.Callback<T>), in the forms this
// app overrides: parseNetworkResponse runs off the main thread; onResponse, onError and
// inProgress run on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public void onResponse(T response) {
    }

    public void inProgress(float progress, long total) {
    }
}
