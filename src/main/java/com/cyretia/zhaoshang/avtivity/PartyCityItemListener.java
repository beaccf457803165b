/*
 * Handles a tap in the second-level location list of BusinessPartyActivity. Each tap shows the
 * third-level list, records the row in secondSelected, notifies the adapter and stores the row's
 * name as region. Row 0 applies the first-level pick: if the popup is open, it shows keyword,
 * resets to page 1, reloads by pid with parentId and closes the popup. Any other row stores its id
 * in childId and loads its sub-items with message code 6.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.AdapterView;

class PartyCityItemListener implements android.widget.AdapterView.OnItemClickListener {
        private final PartyHandler handler;
        private final BusinessPartyActivity.CountryAdapter adapter;

        PartyCityItemListener(PartyHandler handler, BusinessPartyActivity.CountryAdapter adapter) {
            this.handler = handler;
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            handler.activity.rightList.setVisibility(View.VISIBLE);
            handler.activity.secondSelected = position;
            adapter.notifyDataSetChanged();
            handler.activity.region = handler.activity.secondCountries.get(position).getName();
            if (position == 0) {
                // 首项，关闭弹出框并刷新
                if (handler.activity.locationPopup != null && handler.activity.locationPopup.isShowing()) {
                    handler.activity.countryText.setText(handler.activity.keyword);
                    handler.activity.pageNo = 1;
                    handler.activity.loadActivities(
                            handler.activity.buildListUrl("pid", handler.activity.parentId));
                    handler.activity.locationPopup.dismiss();
                    handler.activity.locationPopup = null;
                }
            } else {
                handler.activity.childId = handler.activity.secondCountries.get(position).getId();
                handler.activity.loadSubItemsReversed(handler.activity.secondCountries.get(position).getId(), 6, position);
            }
        }
    }
