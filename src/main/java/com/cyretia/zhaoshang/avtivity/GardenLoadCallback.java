/*
 * Callback for a garden list load. A response goes to GardenBusinessActivity.handleGardenList; a
 * failure replaces the scroll view with the error layout and makes that layout a retry button.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class GardenLoadCallback extends StringCallback
{
    final GardenBusinessActivity activity;
    /**
     * Kept so a retry can call fetchGardenList again with the same argument the failed load used.
     */
    final String keyword;

    GardenLoadCallback(GardenBusinessActivity activity, String keyword)
    {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onResponse(Object response)
    {
        handleGardenLoadResponse((String) response);
    }

    @Override
    public void onError(Call call, Exception e)
    {
        this.activity.errorLayout.setVisibility(View.VISIBLE);
        this.activity.scrollView.setVisibility(View.GONE);
        this.activity.errorLayout.setOnClickListener(new GardenRetryClickListener(this));
    }

    public void handleGardenLoadResponse(String response)
    {
        GardenBusinessActivity.handleGardenList(this.activity, response);
    }
}
