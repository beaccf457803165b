/*
 * Handles a tap in the first-level location list of BusinessPartyActivity. Each tap records the
 * row in firstSelected, notifies the adapter, shows the middle list and stores the row's name in
 * keyword. It then resets parentId, childId and subId to "0", so no deeper choice survives a new
 * top-level pick.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.AdapterView;

class PartyCountryItemListener implements android.widget.AdapterView.OnItemClickListener {
        private final PartyHandler handler;
        private final BusinessPartyActivity.CountryAdapter adapter;

        PartyCountryItemListener(PartyHandler handler, BusinessPartyActivity.CountryAdapter adapter) {
            this.handler = handler;
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            handler.activity.firstSelected = position;
            adapter.notifyDataSetChanged();
            handler.activity.middleList.setVisibility(View.VISIBLE);
            handler.activity.keyword = handler.activity.firstCountries.get(position).getName();
            handler.activity.parentId = "0";
            handler.activity.childId = "0";
            handler.activity.subId = "0";
            // With five rows, positions 0 and 4 take this branch. If the popup is open, it closes,
            // and the list reloads page 1 by pid with this row's id. If the popup is not open,
            // nothing loads and parentId stays "0".
            if (position == 0 || position == handler.activity.firstCountries.size() - 1) {
                // 首项或末项，直接关闭弹出框并刷新
                if (handler.activity.locationPopup != null && handler.activity.locationPopup.isShowing()) {
                    handler.activity.locationPopup.dismiss();
                    handler.activity.locationPopup = null;
                    handler.activity.countryText.setText(handler.activity.keyword);
                    handler.activity.parentId = handler.activity.firstCountries.get(position).getId();
                    handler.activity.pageNo = 1;
                    handler.activity.loadActivities(
                            handler.activity.buildListUrl("pid", handler.activity.parentId));
                }
            } else {
                // 加载子菜单
                handler.activity.parentId = handler.activity.firstCountries.get(position).getId();
                handler.activity.loadSubItems(handler.activity.firstCountries.get(position).getId(), 5, position);
            }
        }
    }
