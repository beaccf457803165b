/*
 * Handles a tap on a province row of AddressActivity's left column. It records the index, redraws
 * the adapter and shows the middle column. It then either asks for that province's cities or ends
 * the choice at the province level.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.AdapterView;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final AddressHandler handler;
    final AddressActivity.CountryAdapter adapter;
    AddressItemClickListener(AddressHandler handler, AddressActivity.CountryAdapter adapter) { this.handler = handler; this.adapter = adapter; }
    @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        handler.activity.provinceIndex = i;
        adapter.notifyDataSetChanged();
        handler.activity.middleList.setVisibility(View.VISIBLE);
        handler.activity.provinceName = handler.activity.provinceList.get(i).getName();
        // With five provinces, rows 1 to 3 load cities and rows 0 and 4 end the selection. The 2
        // passed is the message code whose handler case fills middleList with cityList.
        if (i != 0 && i != handler.activity.provinceList.size() - 1) {
            handler.activity.provinceId = handler.activity.provinceList.get(i).getId();
            handler.activity.loadCities(handler.activity.provinceList.get(i).getId(), 2, i);
        } else {
            // For the first or last row, the popup is closed and nulled only if it is showing. If
            // it is not showing, provinceId and the address text stay unchanged.
            if (handler.activity.popupWindow != null && handler.activity.popupWindow.isShowing()) {
                handler.activity.popupWindow.dismiss();
                handler.activity.popupWindow = null;
                handler.activity.addressText.setText(handler.activity.provinceName);
                handler.activity.provinceId = handler.activity.provinceList.get(i).getId();
            }
        }
    }
}
