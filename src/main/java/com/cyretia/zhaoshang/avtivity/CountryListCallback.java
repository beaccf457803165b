/*
 * Builds the top-level region list from a JSON response with a synthetic "全国" entry of id 0 first,
 * then sends handler message 4 so the activity can show it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.cyretia.zhaoshang.bean.Country;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class CountryListCallback extends StringCallback {
    final BusinessPartyActivity activity;

    CountryListCallback(BusinessPartyActivity activity) {
        this.activity = activity;
    }

    public void onResponse(String str) {
        parseCountries(str);
    }

    /**
     * A failed request only shows a network toast, and firstCountries is left unchanged.
     */
    public void onError(Call call, Exception exc) {
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void parseCountries(String str) {
        // A null body changes nothing and sends no message; unlike the city list, the state field
        // is not checked.
        if (str != null) {
            activity.firstCountries = new ArrayList();
            Country.ListBean.DataBean dataBean = new Country.ListBean.DataBean();
            dataBean.setId("0");
            dataBean.setName("全国");
            activity.firstCountries.add(dataBean);
            Country country = JsonUtil.fromJson(str, Country.class);
            // For example, with 5 entries, index 3 is skipped and indices 0, 1, 2 and 4 follow the
            // synthetic entry, giving 5 rows.
            for (int i = 0; i < country.getList().getData().size(); i++) {
                // The second-to-last entry is left out
                if (i != country.getList().getData().size() - 2) {
                    activity.firstCountries.add(country.getList().getData().get(i));
                }
            }
            activity.handler.sendEmptyMessage(4);
        }
    }
}
