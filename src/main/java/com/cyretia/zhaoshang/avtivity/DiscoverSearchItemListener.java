/*
 * Handles a tap on a saved discover keyword. It opens DiscoverActivityDetial with the keyword as
 * the data extra, records it again in historyDb, puts it in the search box and rebuilds the
 * history list.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DiscoverSearchItemListener implements AdapterView.OnItemClickListener {
    final DiscoverActivitySearch activity;
    DiscoverSearchItemListener(DiscoverActivitySearch activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent detail = new Intent(activity,DiscoverActivityDetial.class);
        detail.putExtra("data",(String) activity.historyItems.get(i));
        detail.putExtra("title","发现列表");
        activity.startActivity(detail);
        activity.historyDb.deleteKey((String) activity.historyItems.get(i));
        activity.historyDb.insertKey((String) activity.historyItems.get(i));
        activity.searchInput.setText((CharSequence) activity.historyItems.get(i));
        // All reads of historyItems.get(i) come before this reassignment, since the reloaded keys
        // may be in a different order.
        activity.historyItems = activity.historyDb.getAllKeys();
        activity.historyAdapter = activity.new HistoryAdapter();
        activity.historyList.setAdapter(activity.historyAdapter);
    }
}
