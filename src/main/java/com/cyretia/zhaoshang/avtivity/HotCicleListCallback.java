/*
 * Loads the circle list for the HotCicle screen. The JSON is parsed into myCircleInfo, and on an
 * ok status the list is stored and a new HotCircleAdapter is set on the list view; a request
 * failure shows a toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.MyCircleInfo;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class HotCicleListCallback extends StringCallback
{
    final HotCicle activity;

    HotCicleListCallback(HotCicle activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        handleCircleList((String) response);
    }

    @Override
    public void onError(Call call, Exception e)
    {
        Toast.makeText(this.activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void handleCircleList(String response)
    {
        Log.i("HotCicle", response);
        if (response != null)
        {
            this.activity.myCircleInfo = JsonUtil.fromJson(response, MyCircleInfo.class);
            // A status other than ok, or a null response, leaves the previous list and adapter in
            // place.
            if ("ok".equals(this.activity.myCircleInfo.getStatus()))
            {
                // circleList is assigned before the adapter is set because the item click listener
                // indexes this field by row position.
                this.activity.circleList = this.activity.myCircleInfo.getList();
                this.activity.listView.setAdapter(this.activity.new HotCircleAdapter());
            }
        }
    }
}
