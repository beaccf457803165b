/*
 * Opens HomePagerDetailActivity with the company name as title and the link of the tapped entry in
 * MapListActivity.dataList.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MapItemClickListener implements AdapterView.OnItemClickListener {
    final MapListActivity activity;

    MapItemClickListener(MapListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, HomePagerDetailActivity.class);
        // Positions are offset by one: a tap at position 1 reads dataList item 0.
        intent.putExtra("title", activity.dataList.get(position - 1).getCompname());
        intent.putExtra("url", activity.dataList.get(position - 1).getLinkurl());
        activity.startActivity(intent);
    }
}
