/*
 * Handles a click in the third-level (right) region column. It sets the shown city name and xid,
 * closes the region popup, and reloads through loadUrls().
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener2 implements AdapterView.OnItemClickListener {
    final CountryHandler handler;
    /**
     * Second-level row that loaded this column; used when the synthetic row 0 is clicked.
     */
    final int position;

    CityItemClickListener2(CountryHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Row 0 is the synthetic entry, so the label comes from the second-level list at the
        // stored row and xid becomes "0".
        if (position == 0) {
            if (handler.activity.regionPopup != null && handler.activity.regionPopup.isShowing()) {
                handler.activity.cityText.setText(handler.activity.secondLevelList.get(this.position)
                        .getName());
                handler.activity.regionPopup.dismiss();
                handler.activity.regionPopup = null;
                handler.activity.xid = "0";
                handler.activity.loadUrls();
            }
        } else {
            if (handler.activity.regionPopup != null && handler.activity.regionPopup.isShowing()) {
                // For example, clicking row 2 shows thirdLevelList[2]'s name and sets xid to its
                // id.
                handler.activity.cityText.setText(handler.activity.thirdLevelList.get(position)
                        .getName());
                handler.activity.regionPopup.dismiss();
                handler.activity.regionPopup = null;
                handler.activity.xid = handler.activity.thirdLevelList
                        .get(position).getId();
                handler.activity.loadUrls();
            }
        }
        // Always reset, even when the popup was not showing and nothing else changed.
        handler.activity.cityChosen = false;

    }
}
