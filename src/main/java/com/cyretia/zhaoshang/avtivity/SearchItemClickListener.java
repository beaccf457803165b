/*
 * Runs a search from a tapped history entry: it opens the detail list with the entry as its data,
 * moves the entry to newest in the history store, fills the search box and rebuilds the history
 * list.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final BusinessPartyActivitySearch activity;

    SearchItemClickListener(BusinessPartyActivitySearch activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(activity, BusinessPartyActivityDetial.class);
        intent.putExtra("data", (String) activity.historyItems.get(i));
        activity.startActivity(intent);
        // Remove and re-add the entry so it moves to the newest position
        activity.historyDb.deleteKey((String) activity.historyItems.get(i));
        activity.historyDb.insertKey((String) activity.historyItems.get(i));
        activity.searchInput.setText((CharSequence) activity.historyItems.get(i));
        // historyItems now points to a new list from getAllKeys, so a new adapter is set to show
        // the new order.
        activity.historyItems = activity.historyDb.getAllKeys();
        activity.historyAdapter = activity.new HistoryAdapter();
        activity.historyList.setAdapter(activity.historyAdapter);
    }
}
