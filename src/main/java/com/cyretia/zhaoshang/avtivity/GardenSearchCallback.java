/*
 * Callback for the first page of a filtered garden search. The response goes to handleGardenList,
 * and the request address is logged with the four filter values and the page fixed at 1.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class GardenSearchCallback extends StringCallback
{
    final GardenBusinessActivity activity;
    /**
     * The filter values are kept only for that log line and do not change how the response is
     * handled.
     */
    final String grading;
    final String nature;
    final String novelty;
    final String gardenType;

    GardenSearchCallback(GardenBusinessActivity activity, String grading, String nature, String novelty, String gardenType)
    {
        this.activity = activity;
        this.grading = grading;
        this.nature = nature;
        this.novelty = novelty;
        this.gardenType = gardenType;
    }

    @Override
    public void onResponse(Object response)
    {
        handleGardenSearchResponse((String) response);
    }

    @Override
    public void onError(Call call, Exception e)
    {
        // A failure only shows a toast and leaves whatever list is already on screen.
        Toast.makeText(this.activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void handleGardenSearchResponse(String response)
    {
        GardenBusinessActivity.handleGardenList(this.activity, response);
        Log.e("GardenBusinessActivity", "http://www.merchant-portal.example/ipaa/new.php?g=new&m=GovnetApi&a=gardenList&grading=" + this.grading + "&nature=" + this.nature + "&novelty=" + this.novelty + "&gardentype=" + this.gardenType + "&page=1");
    }
}
