/*
 * Builds the third-level area list from a JSON response, putting a synthetic "全市" entry with id
 * 666 first, then posts a message to the activity's handler with the what and obj values given at
 * construction.
 */
package com.cyretia.zhaoshang.avtivity;

import android.os.Message;

import com.cyretia.zhaoshang.bean.Country;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class CityListCallback2 extends StringCallback {
    final BusinessPartyActivity activity;
    final int messageObj;
    final int messageWhat;

    /**
     * The constructor takes obj before what, the reverse of ProvinceListCallback2.
     */
    CityListCallback2(BusinessPartyActivity activity, int messageObj, int messageWhat) {
        this.activity = activity;
        this.messageObj = messageObj;
        this.messageWhat = messageWhat;
    }

    public void onResponse(String obj) {
        parseCities(obj);
    }

    /**
     * Failures are ignored: thirdCountries keeps its old contents and no message is posted.
     */
    public void onError(Call call, Exception exc) {
    }

    public void parseCities(String str) {
        // A null body changes nothing and sends no message.
        if (str != null) {
            activity.thirdCountries = new ArrayList();
            Country.ListBean.DataBean dataBean = new Country.ListBean.DataBean();
            dataBean.setId("666");
            dataBean.setName("全市");
            activity.thirdCountries.add(dataBean);
            Country country = JsonUtil.fromJson(str, Country.class);
            // State "no" leaves only the synthetic entry, but the message is still sent.
            if (!"no".equals(country.getState())) {
                for (int i = 0; i < country.getList().getData().size(); i++) {
                    activity.thirdCountries.add(country.getList().getData().get(i));
                }
            }
            Message obtain = Message.obtain();
            obtain.obj = messageObj;
            obtain.what = messageWhat;
            activity.handler.sendMessage(obtain);
        }
    }
}
