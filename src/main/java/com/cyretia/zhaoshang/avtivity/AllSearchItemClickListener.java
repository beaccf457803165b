/*
 * Turns a tap on a search result row into a detail page launch, reading the row from the
 * activity's searchResults by position and passing a url, title and image url built from that row.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyretia.zhaoshang.bean.AllSearch;

/** Opens the tapped search result in HomePagerDetailActivity, built like the other Findzx detail links. */
class AllSearchItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityAllSearch activity;

    AllSearchItemClickListener(ActivityAllSearch activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the index, so searchResults must line up with the list
        // rows, with no header rows in front.
        AllSearch.DataBean item = activity.searchResults.get(position);
        Intent intent = new Intent(activity, HomePagerDetailActivity.class);
        intent.putExtra("url", "http://www.cyretia.com/ipaa/index.php?g=home&m=Findzx&a=detail&id=" + item.getId() + "&channel=" + item.getChannel() + "&typeid=" + item.getTypeid());
        intent.putExtra("title", item.getTitle());
        intent.putExtra("urlImage", "http://www.cyretia.com" + item.getLitpic());
        activity.startActivity(intent);
    }
}
