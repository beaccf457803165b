/*
 * Callback for a filtered, paged garden request. The response goes to handleGardenList, then the
 * matching request address is logged with the four filter values and the activity's page.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class GardenPageCallback extends StringCallback
{
    final GardenBusinessActivity activity;
    /**
     * The filter values are used only to rebuild the logged address; they play no part in handling
     * the response.
     */
    final String grading;
    final String nature;
    final String novelty;
    final String gardenType;

    GardenPageCallback(GardenBusinessActivity activity, String grading, String nature, String novelty, String gardenType)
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
        handleGardenPageResponse((String) response);
    }

    @Override
    public void onError(Call call, Exception e)
    {
        Toast.makeText(this.activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void handleGardenPageResponse(String response)
    {
        GardenBusinessActivity.handleGardenList(this.activity, response);
        // page is read from the activity when the response arrives, so if it changed after the
        // request was sent, the logged page can differ from the one fetched.
        Log.e("GardenBusinessActivity", "http://www.merchant-portal.example/ipaa/new.php?g=new&m=GovnetApi&a=gardenList&grading=" + this.grading + "&nature=" + this.nature + "&novelty=" + this.novelty + "&gardentype=" + this.gardenType + "&page=" + this.activity.page);
    }
}
