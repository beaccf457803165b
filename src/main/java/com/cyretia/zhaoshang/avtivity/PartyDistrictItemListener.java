/*
 * Handles a tap in the third-level location list of BusinessPartyActivity. Each tap stores the
 * row's name in districtName. Nothing else happens unless the location popup is showing, and every
 * branch closes the popup and reloads page 1.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.AdapterView;

class PartyDistrictItemListener implements android.widget.AdapterView.OnItemClickListener {
        private final PartyHandler handler;

        PartyDistrictItemListener(PartyHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            handler.activity.districtName = handler.activity.thirdCountries.get(position).getName();
            // Row 0 filters by the second-level pick instead. The list reloads by cid with
            // childId, and the label shows region, the second-level name.
            if (position == 0) {
                // 首项，关闭弹出框并刷新
                if (handler.activity.locationPopup != null && handler.activity.locationPopup.isShowing()) {
                    handler.activity.pageNo = 1;
                    handler.activity.loadActivities(
                            handler.activity.buildListUrl("cid", handler.activity.childId));
                    handler.activity.countryText.setText(handler.activity.region);
                    handler.activity.locationPopup.dismiss();
                    handler.activity.locationPopup = null;
                }
            } else {
                // Any other row labels with its own name, stores its id in subId and reloads
                // filtered by xid.
                if (handler.activity.locationPopup != null && handler.activity.locationPopup.isShowing()) {
                    handler.activity.countryText.setText(handler.activity.districtName);
                    handler.activity.locationPopup.dismiss();
                    handler.activity.locationPopup = null;
                    handler.activity.subId = handler.activity.thirdCountries.get(position).getId();
                    handler.activity.pageNo = 1;
                    handler.activity.loadActivities(
                            handler.activity.buildListUrl("xid", handler.activity.subId));
                }
            }
        }
    }
