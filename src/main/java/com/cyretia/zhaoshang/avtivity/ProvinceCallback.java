/*
 * Builds the second-level region list from a response and hands it to the activity's handler,
 * which fills the middle column.
 */
package com.cyretia.zhaoshang.avtivity;

import android.os.Message;

import com.cyretia.zhaoshang.bean.Country;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class ProvinceCallback extends StringCallback {
    final MainActivity activity;
    final int what;
    final int payload;

    /**
     * The argument order is (what, payload), the reverse of CityCallback's constructor.
     */
    ProvinceCallback(MainActivity activity, int what, int payload) {
        this.activity = activity;
        this.what = what;
        this.payload = payload;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    public void handleResponse(String response) {
        if (response != null) {
            // Rebuilt on every response, with a synthetic first entry whose id is "666" and name
            // is "全省".
            activity.secondLevelList = new ArrayList<Country.ListBean.DataBean>();
            Country country = JsonUtil.fromJson(response, Country.class);
            Country.ListBean.DataBean dataBean = new Country.ListBean.DataBean();
            dataBean.setId("666");
            dataBean.setName("全省");
            activity.secondLevelList.add(dataBean);
            // Unlike CityCallback, this reads the data list without checking the state first.
            for (int i = 0; i < country.getList().getData().size(); i++) {

                activity.secondLevelList.add(country.getList().getData()
                        .get(i));
            }
            Message message = new Message();
            message.what = this.what;
            // CountryHandler case 2 casts obj to the first-level row position.
            message.obj = this.payload;
            activity.handler.sendMessage(message);
        }
    }
}
