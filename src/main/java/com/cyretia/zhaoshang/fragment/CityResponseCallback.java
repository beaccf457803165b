/*
 * Handles the answer to the city request: on success it parses the JSON into fragment.cityData,
 * marks each province collapsed in expandedStates and installs a new CityAdapter; on failure it
 * shows a retry toast.
 */
package com.cyretia.zhaoshang.fragment;

import android.widget.Toast;

import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.cyretia.zhaoshang.bean.CityJiGuan;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Loads the provinces of the 机构 page, every one collapsed, and hides the loading shown by
 * loadCityData.
 */
class CityResponseCallback extends StringCallback {
    final JiguanFragment fragment;

    CityResponseCallback(JiguanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        ((MainActivity) fragment.activity).hideLoading();
        fragment.cityData = JsonUtil.fromJson(response, CityJiGuan.class);
        // Filled before the adapter is set, so every row index has a value when a province is
        // tapped.
        for (int i = 0; i < fragment.cityData.getData().size(); i++) {
            fragment.expandedStates.put(i, false);
        }
        // An inner-class instance bound to this fragment.
        fragment.cityListView.setAdapter(fragment.new CityAdapter());
    }

    @Override
    public void onError(Call call, Exception e) {
        ((MainActivity) fragment.activity).hideLoading();
        Toast.makeText(fragment.activity, "连接失败！请刷新重试", Toast.LENGTH_SHORT).show();
    }
}
