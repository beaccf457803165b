/*
 * Builds the first-level region list from a response and tells the activity's handler to fill the
 * left column.
 */
package com.cyretia.zhaoshang.avtivity;

import com.cyretia.zhaoshang.bean.Country;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class CountryListCallback2 extends StringCallback {
    final MainActivity activity;

    CountryListCallback2(MainActivity activity) {
        this.activity = activity;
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
            // Rebuilt from scratch on every response, starting with a synthetic "全国" entry whose
            // id is "0".
            activity.firstLevelList = new ArrayList<Country.ListBean.DataBean>();
            Country.ListBean.DataBean addData = new Country.ListBean.DataBean();
            addData.setId("0");
            addData.setName("全国");
            activity.firstLevelList.add(addData);
            Country country = JsonUtil.fromJson(response, Country.class);
            for (int i = 0; i < country.getList().getData().size(); i++) {
                // Skips only the second-to-last server item. For example, with items 0 to 4 it
                // drops item 3, which gives the synthetic entry plus items 0, 1, 2 and 4.
                if (i != country.getList().getData().size() - 2) {
                    activity.firstLevelList.add(country.getList().getData()
                            .get(i));
                }
            }
            // what 1 makes CountryHandler attach the new list to the left column.
            activity.handler.sendEmptyMessage(1);

        }
    }
}
