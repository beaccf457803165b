/*
 * Handles the industry-list request for PersonActivity. On "ok" it stores the parsed rows in
 * activity.dataList and opens the industry popup anchored to rlLayout. On "no" it shows a toast,
 * and a null response or any other state does nothing.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.DiscoverListBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 获取行业列表回调接口
 */
class IndustryListCallback extends StringCallback {
    final PersonActivity activity;

    IndustryListCallback(PersonActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Network failure only shows a toast; no popup opens.
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response) {
        handleIndustryList(response);
    }

    public void handleIndustryList(String response) {
        if (response != null) {
            Log.i("PersonActivity", response);
            DiscoverListBean discoverListBean = JsonUtil.fromJson(response, DiscoverListBean.class);
            if ("ok".equals(discoverListBean.getState())) {
                // Must happen before the popup opens, because the adapter and
                // IndustryItemClickListener both index dataList by position.
                activity.dataList = discoverListBean.getList().getData();
                activity.showPopupwindowIndustry(activity.rlLayout);
            } else if ("no".equals(discoverListBean.getState())) {
                Toast.makeText(activity, "没有得到相关数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
