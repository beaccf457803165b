/*
 * Builds the activity's areaList from an area reply. A whole-city placeholder with id "666" goes
 * first, then the server entries unless the state is "no". A message carrying the constructor's
 * two values is then sent to the activity's handler.
 */
package com.cyretia.zhaoshang.avtivity;

import android.os.Message;

import com.cyretia.zhaoshang.bean.Country;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class DistrictListCallback extends StringCallback {
    final AddressActivity activity;
    /**
     * The constructor stores its first int as obj and its second as what, the reverse order of
     * CityListCallback.
     */
    final int obj;
    final int what;

    public void onResponse(String obj) {
        parseDistricts(obj);
    }

    public void onError(Call call, Exception ex) {
    }

    public void parseDistricts(String json) {
        if (json != null) {
            activity.areaList = new ArrayList();
            Country.ListBean.DataBean areaInfo = new Country.ListBean.DataBean();
            areaInfo.setId("666");
            areaInfo.setName("全市");
            activity.areaList.add(areaInfo);
            Country country = (Country) JsonUtil.fromJson(json, com.cyretia.zhaoshang.bean.Country.class);
            // A "no" state still sends the message, so the list then holds only the placeholder
            // row.
            if (!"no".equals(country.getState())) {
                for (int i = 0; i < country.getList().getData().size(); i++) {
                    activity.areaList.add(country.getList().getData().get(i));
                }
            }
            Message msg = Message.obtain();
            msg.obj = obj;
            msg.what = what;
            activity.handler.sendMessage(msg);
        }
    }

    DistrictListCallback(AddressActivity addressActivity, int i, int j) {
        super();
        this.activity = addressActivity;
        obj = i;
        what = j;
    }
}
