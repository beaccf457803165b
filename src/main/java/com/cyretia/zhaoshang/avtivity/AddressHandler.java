/*
 * Fills the three columns of AddressActivity's address picker from data already stored on the
 * activity, handling messages on the Looper of the thread that created it. Code 1 binds
 * provinceList to leftList, 2 binds cityList to middleList, and 3 binds areaList to rightList.
 * Each binding gets a fresh CountryAdapter and a click listener.
 */
package com.cyretia.zhaoshang.avtivity;

import android.os.Handler;
import android.os.Message;

class AddressHandler extends Handler {

    final AddressActivity activity;

    AddressHandler(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than 1, 2 and 3 are ignored.
        switch (msg.what) {
            case 1:
                AddressActivity.CountryAdapter adapter = activity.new CountryAdapter(activity.provinceList);
                activity.leftList.setAdapter(adapter);
                activity.leftList.setOnItemClickListener(new AddressItemClickListener(this, adapter));
                break;
            case 2: {
                AddressActivity.CountryAdapter adapter1 = activity.new CountryAdapter(activity.cityList);
                // msg.obj must be an Integer here. It is cast and unboxed, so a null or any other
                // type throws.
                int position = (Integer) msg.obj;
                activity.middleList.setAdapter(adapter1);
                activity.middleList.setOnItemClickListener(new ProvinceItemClickListener(this, adapter1));
                break;
            }
            case 3: {
                AddressActivity.CountryAdapter adapter2 = activity.new CountryAdapter(activity.areaList);
                int position = (Integer) msg.obj;
                activity.rightList.setAdapter(adapter2);
                activity.rightList.setOnItemClickListener(new CityItemClickListener(this));
                break;
            }
        }
    }
}
