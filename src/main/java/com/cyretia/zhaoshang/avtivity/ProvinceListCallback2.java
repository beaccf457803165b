/*
 * Builds the second-level area list from a JSON response with a synthetic "全省" entry of id 666
 * first, then sends a handler message with the what and obj given at construction.
 */
package com.cyretia.zhaoshang.avtivity;

import android.os.Message;

import com.cyretia.zhaoshang.bean.Country;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class ProvinceListCallback2 extends StringCallback {
    final BusinessPartyActivity activity;
    final int messageWhat;
    final int messageObj;

    /**
     * Takes what before obj, the reverse of CityListCallback2's constructor.
     */
    ProvinceListCallback2(BusinessPartyActivity activity, int messageWhat, int messageObj) {
        this.activity = activity;
        this.messageWhat = messageWhat;
        this.messageObj = messageObj;
    }

    public void onResponse(String obj) {
        parseProvinces(obj);
    }

    /**
     * Failures are ignored: secondCountries is unchanged and no message is sent.
     */
    public void onError(Call call, Exception exc) {
    }

    public void parseProvinces(String str) {
        if (str != null) {
            activity.secondCountries = new ArrayList();
            Country country = JsonUtil.fromJson(str, Country.class);
            Country.ListBean.DataBean dataBean = new Country.ListBean.DataBean();
            dataBean.setId("666");
            dataBean.setName("全省");
            activity.secondCountries.add(dataBean);
            // Unlike the city list, there is no state check, so every data entry is copied.
            for (int i = 0; i < country.getList().getData().size(); i++) {
                activity.secondCountries.add(country.getList().getData().get(i));
            }
            Message message = new Message();
            message.what = messageWhat;
            message.obj = messageObj;
            activity.handler.sendMessage(message);
        }
    }
}
