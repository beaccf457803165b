/*
 * Handles a click in the first-level (left) region column. Inner rows load their sub-regions; the
 * first and last rows apply the choice at once.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.AdapterView;

class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final CountryHandler handler;
    final MainActivity.CountryAdapter adapter;

    CountryItemClickListener(CountryHandler handler, MainActivity.CountryAdapter adapter) {
        this.handler = handler;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Stores the selection before notifying so the adapter redraws against the new index.
        handler.activity.firstLevelSelected = position;
        adapter.notifyDataSetChanged();

        handler.activity.middleList.setVisibility(View.VISIBLE);
        // For example, with 10 entries, rows 1 to 8 load sub-regions while rows 0 and 9 are
        // applied directly.
        if (position != 0
                && position != handler.activity.firstLevelList.size() - 1) {
            handler.activity.pid = handler.activity.firstLevelList
                    .get(position).getId();
            // The 2 and the row position are the what and obj values that CountryHandler case 2
            // reads.
            handler.activity.loadSubRegions(handler.activity.firstLevelList.get(position).getId(), 2, position);
        } else {
            // The direct choice only takes effect while the region popup is showing.
            if (handler.activity.regionPopup != null && handler.activity.regionPopup.isShowing()) {
                handler.activity.regionPopup.dismiss();
                handler.activity.regionPopup = null;
                handler.activity.cityText
                        .setText(handler.activity.firstLevelList.get(position)
                                .getName());
                handler.activity.pid = handler.activity.firstLevelList
                        .get(position).getId();
                // Picking a whole first-level entry clears the city and district ids to "0".
                handler.activity.cid = handler.activity.xid = "0";
                handler.activity.loadUrls();
                handler.activity.cityChosen = false;
            }
        }

    }
}
