/*
 * Builds the third-level region list from a response and hands it to the activity's handler. The
 * handler then fills the right-hand column.
 */
package com.cyretia.zhaoshang.avtivity;

import android.os.Message;

import com.cyretia.zhaoshang.bean.Country;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class CityCallback extends StringCallback {
    final MainActivity activity;
    /**
     * Sent as message.obj, which the handler casts back to an Integer position.
     */
    final int payload;
    final int what;

    CityCallback(MainActivity activity, int payload, int what) {
        this.activity = activity;
        this.payload = payload;
        this.what = what;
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
            // Replaces the list on every response instead of adding to the old one.
            activity.thirdLevelList = new ArrayList<Country.ListBean.DataBean>();
            // The synthetic first entry has id "666" and name "全市", so row 0 of the third column
            // is never a server item.
            Country.ListBean.DataBean dataBean = new Country.ListBean.DataBean();
            dataBean.setId("666");
            dataBean.setName("全市");
            activity.thirdLevelList.add(dataBean);
            Country country = JsonUtil.fromJson(response, Country.class);
            // If the state is "no", the list holds only the synthetic entry but the message is
            // still sent.
            if (!"no".equals(country.getState())) {
                for (int i = 0; i < country.getList().getData().size(); i++) {
                    activity.thirdLevelList.add(country.getList().getData()
                            .get(i));
                }
            }
            // For example, what=3 and payload=4 lead the handler's case 3 to build the right
            // column with CityItemClickListener2 bound to second-level row 4.
            Message message = Message.obtain();
            message.obj = this.payload;
            message.what = this.what;
            activity.handler.sendMessage(message);
        }
    }
}
