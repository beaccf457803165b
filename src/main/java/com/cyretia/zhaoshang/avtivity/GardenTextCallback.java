/*
 * Callback for a filter options request: the response and the tapped text view go to
 * bindSelectorList, and a failure shows a toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.TextView;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class GardenTextCallback extends StringCallback
{
    final GardenBusinessActivity activity;
    /**
     * The text view this request was made for; it is passed unchanged to bindSelectorList together
     * with the response.
     */
    final TextView textView;

    GardenTextCallback(GardenBusinessActivity activity, TextView textView)
    {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onResponse(Object response)
    {
        handleGardenText((String) response);
    }

    @Override
    public void onError(Call call, Exception e)
    {
        Toast.makeText(this.activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void handleGardenText(String response)
    {
        this.activity.bindSelectorList(response, this.textView);
    }
}
