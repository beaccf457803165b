/*
 * Handles taps in the city list of the address picker. It shows the right-hand list, marks the
 * tapped row as current, and then either settles on a province-level address or requests that
 * city's areas. Row 0 is the whole-province placeholder added by CityListCallback.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.AdapterView;

import com.cyretia.zhaoshang.bean.Country;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final AddressHandler handler;
    final AddressActivity.CountryAdapter adapter;

    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        handler.activity.rightList.setVisibility(View.VISIBLE);
        handler.activity.cityIndex = index;
        // cityIndex is set before notifyDataSetChanged so the adapter redraws with the new
        // selection.
        adapter.notifyDataSetChanged();
        handler.activity.cityName = ((Country.ListBean.DataBean)handler.activity.cityList.get(index)).getName();
        if(index == 0) {
            if((handler.activity.popupWindow != null) && handler.activity.popupWindow.isShowing()) {
                handler.activity.addressText.setText(handler.activity.provinceName);
                handler.activity.popupWindow.dismiss();
                handler.activity.popupWindow = null;
            }
        } else {
            // cityId is set before the area request, so it holds the tapped city even if that
            // request fails.
            handler.activity.cityId = ((Country.ListBean.DataBean)handler.activity.cityList.get(index)).getId();
            handler.activity.loadAreas(((Country.ListBean.DataBean)handler.activity.cityList.get(index)).getId(), 3, index);
        }
    }

    ProvinceItemClickListener(AddressHandler handler, AddressActivity.CountryAdapter adapter) {
        super();
        this.handler = handler;
        this.adapter = adapter;
    }
}
