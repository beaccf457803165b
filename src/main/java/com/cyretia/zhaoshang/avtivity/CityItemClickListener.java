/*
 * Handles taps in the area list of the address picker. It builds the display text from the chosen
 * province, city and area names, writes it to the address field and closes the popup. Row 0 is the
 * whole-city placeholder that DistrictListCallback inserts, so choosing it keeps a city-level
 * address and leaves areaId unchanged.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.AdapterView;

import com.cyretia.zhaoshang.bean.Country;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final AddressHandler handler;

    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // areaName is updated even when the popup is not showing, so it can change without the
        // text field changing.
        handler.activity.areaName = ((Country.ListBean.DataBean)handler.activity.areaList.get(index)).getName();
        if(index == 0) {
            if((handler.activity.popupWindow != null) && handler.activity.popupWindow.isShowing()) {
                // When the province and city share a name, only one copy is shown. For example,
                // "A" and "A" gives "A", while "A" and "B" gives "A B".
                if(handler.activity.provinceName.equals(handler.activity.cityName)) {
                    handler.activity.addressText.setText(handler.activity.cityName);
                } else {
                    handler.activity.addressText.setText((new StringBuilder(String.valueOf(handler.activity.provinceName))).append(" ").append(handler.activity.cityName).toString());
                }
                handler.activity.popupWindow.dismiss();
                // Nulling the field after dismissing makes the other handlers' null checks treat
                // the popup as gone.
                handler.activity.popupWindow = null;
            }
        } else
        if((handler.activity.popupWindow != null) && handler.activity.popupWindow.isShowing()) {
            StringBuilder builder;
            builder = new StringBuilder(String.valueOf(handler.activity.provinceName));
            builder = builder.append(" ").append(handler.activity.cityName);
            builder = builder.append(" ").append(handler.activity.areaName);
            handler.activity.addressText.setText(builder.toString());
            handler.activity.popupWindow.dismiss();
            handler.activity.popupWindow = null;
            handler.activity.areaId = ((Country.ListBean.DataBean)handler.activity.areaList.get(index)).getId();
        }
    }

    CityItemClickListener(AddressHandler handler) {
        super();
        this.handler = handler;
    }
}
