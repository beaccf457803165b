/*
 * Opens the detail screen for a tapped list row. It builds the detail address from the activity's
 * type and the row item's id, then passes the address and the item title as extras.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ForeignBusinessItemClickListener implements AdapterView.OnItemClickListener {
    
    final ForeignBusinessActivity activity;
    
    ForeignBusinessItemClickListener(ForeignBusinessActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("ForeignBusiness", "position" + position);
        Intent detailIntent = new Intent(activity, ForeignBusinessActivityDetial.class);
        // the list has a header row, so positions are shifted by one
        activity.searchText = "http://www.shop-host.example/ipaa/new.php?g=new&m=Msg&a=detail&type=" + activity.type + "&id=" + activity.items.get(position - 1).getId();
        // The built address is also kept in the activity's searchText field, so it outlives the
        // click. For example, tapping position 3 reads items.get(2).
        Log.i("ForeignBusinessAct11", activity.searchText);
        detailIntent.putExtra("url", activity.searchText);
        detailIntent.putExtra("title", activity.items.get(position - 1).getTitle());
        activity.startActivity(detailIntent);
    }
}
