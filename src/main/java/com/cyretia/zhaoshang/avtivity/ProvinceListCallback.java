/*
 * Builds the activity's provinceList from the server reply, with a nationwide placeholder whose id
 * is "0" in front, and then sends message 1 to the activity's handler. The loading indicator is
 * hidden on both success and error.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.cyretia.zhaoshang.bean.Country;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class ProvinceListCallback extends StringCallback {
    final AddressActivity activity;

    public void onResponse(String obj) {
        parseProvinces(obj);
    }

    public void onError(Call call, Exception ex) {
        activity.hideLoading();
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void parseProvinces(String json) {
        activity.hideLoading();
        // A null reply hides the loader but leaves provinceList and the handler untouched.
        if (json != null) {
            activity.provinceList = new ArrayList();
            Country.ListBean.DataBean provinceInfo = new Country.ListBean.DataBean();
            provinceInfo.setId("0");
            provinceInfo.setName("全国");
            activity.provinceList.add(provinceInfo);
            Country country = (Country) JsonUtil.fromJson(json, com.cyretia.zhaoshang.bean.Country.class);
            for (int i = 0; i < country.getList().getData().size(); i++) {
                // The second-to-last server entry is skipped. For example, with 5 entries, indices
                // 0, 1, 2 and 4 are added and index 3 is dropped.
                if (i != country.getList().getData().size() - 2) {
                    activity.provinceList.add(country.getList().getData().get(i));
                }
            }
            activity.handler.sendEmptyMessage(1);
        }
    }

    ProvinceListCallback(AddressActivity addressActivity) {
        super();
        this.activity = addressActivity;
    }
}
