/*
 * Handles a click in the second-level (middle) region column. Row 0 applies the first-level
 * choice; other rows load the third-level list.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.AdapterView;

class ProvinceItemClickListener2 implements AdapterView.OnItemClickListener {
    final CountryHandler handler;
    final MainActivity.CountryAdapter adapter;
    /**
     * First-level row that produced this column; used as the label when the synthetic row 0 is
     * clicked.
     */
    final int position;

    ProvinceItemClickListener2(CountryHandler handler, MainActivity.CountryAdapter adapter, int position) {
        this.handler = handler;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Shown before loading so that the third column appears as soon as it is filled.
        handler.activity.rightList.setVisibility(View.VISIBLE);
        handler.activity.secondLevelSelected = position;
        adapter.notifyDataSetChanged();

        // Row 0 is the synthetic entry, so it keeps the first-level choice and clears cid and xid
        // to "0".
        if (position == 0) {
            // The choice only takes effect while the region popup is showing.
            if (handler.activity.regionPopup != null && handler.activity.regionPopup.isShowing()) {
                handler.activity.cityText.setText(handler.activity.firstLevelList.get(this.position)
                        .getName());
                handler.activity.regionPopup.dismiss();
                handler.activity.regionPopup = null;
                handler.activity.cid = handler.activity.xid = "0";
                handler.activity.loadUrls();
                handler.activity.cityChosen = false;
            }
        } else {
            // cid is set before the load, so it holds the new second-level id while the third list
            // is fetched.
            handler.activity.cid = handler.activity.secondLevelList.get(
                    position).getId();
            // The 3 and the row position become the what and obj values for CountryHandler case 3.
            handler.activity.loadSubRegionsReversed(handler.activity.secondLevelList.get(
                    position).getId(), 3, position);
        }

    }
}
