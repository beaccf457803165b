/*
 * Parses a city list reply into the activity's cityList and then notifies the activity's handler
 * with the what and obj values given at construction. A placeholder entry with id "666" for the
 * whole province is inserted before the server entries.
 */
package com.cyretia.zhaoshang.avtivity;

import android.os.Message;

import com.cyretia.zhaoshang.bean.Country;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class CityListCallback extends StringCallback {
    final AddressActivity activity;
    /**
     * The constructor takes what first and obj second, the reverse order of DistrictListCallback.
     */
    final int obj;
    final int what;

    public void onResponse(String response) {
        parseCities(response);
    }

    /**
     * Errors are ignored: cityList keeps its previous contents and no message is sent.
     */
    public void onError(Call call, Exception ex) {
    }

    public void parseCities(String json) {
        if (json != null) {
            // A fresh list replaces the old one, so index 0 is always the placeholder and server
            // entries start at index 1.
            activity.cityList = new ArrayList();
            Country country = (Country) JsonUtil.fromJson(json, com.cyretia.zhaoshang.bean.Country.class);
            Country.ListBean.DataBean cityInfo = new Country.ListBean.DataBean();
            cityInfo.setId("666");
            cityInfo.setName("全省");
            activity.cityList.add(cityInfo);
            for (int i = 0; i < country.getList().getData().size(); i++) {
                activity.cityList.add(country.getList().getData().get(i));
            }
            Message msg = new Message();
            msg.what = what;
            msg.obj = obj;
            activity.handler.sendMessage(msg);
        }
    }

    CityListCallback(AddressActivity activity, int i, int j) {
        super();
        this.activity = activity;
        what = i;
        obj = j;
    }
}
