/*
 * Click handler for a search-history row. It opens BusinessVideoActivityDetial with the keyword as
 * "data" and a fixed list title, moves the keyword to the top of the stored history, puts it in
 * the search box and rebuilds the history list.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class VideoSearchItemClickListener implements AdapterView.OnItemClickListener {
    final BusinessVideoActivitySearch activity;

    VideoSearchItemClickListener(BusinessVideoActivitySearch businessVideoActivitySearch) {
        this.activity = businessVideoActivitySearch;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.activity, BusinessVideoActivityDetial.class);
        intent.putExtra("data", (String) this.activity.historyList_data.get(i));
        intent.putExtra("title", "视频列表");
        this.activity.startActivity(intent);
        // Move the chosen keyword to the top of the search history
        this.activity.historyDao.deleteKey((String) this.activity.historyList_data.get(i));
        this.activity.historyDao.insertKey((String) this.activity.historyList_data.get(i));
        // Every read uses index i in the old historyList_data, so the list is replaced with a
        // fresh read from historyDao only after the last of those reads.
        this.activity.searchInput.setText((CharSequence) this.activity.historyList_data.get(i));
        this.activity.historyList_data = this.activity.historyDao.getAllKeys();
        this.activity.historyAdapter = this.activity.new HistoryAdapter();
        this.activity.historyList.setAdapter(this.activity.historyAdapter);
    }
}
