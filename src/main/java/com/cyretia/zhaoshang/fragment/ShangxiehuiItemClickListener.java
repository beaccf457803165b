/*
 * Opens the detail screen for a tapped grid cell, passing a detail address built from the entry's
 * id, channel and typeid, plus its title and image address.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;

class ShangxiehuiItemClickListener implements AdapterView.OnItemClickListener {
    final ShangxiehuiFragment owner;

    ShangxiehuiItemClickListener(ShangxiehuiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The cell index i reads dataList directly, so the list must be in the same order as the
        // adapter's cells.
        Intent intent = new Intent(owner.activity, HomePagerDetailActivity.class);
        intent.putExtra("url","http://www.sample-portal.example/ipaa/index.php?g=home&m=Findzx&a=detail&id="+owner.dataList.get(i).getId()+"&channel="+ owner.dataList.get(i).getChannel()+"&typeid="+owner.dataList.get(i).getTypeid());
        intent.putExtra("title", owner.dataList.get(i).getTitle());
        intent.putExtra("urlImage","http://www.sample-portal.example"+owner.dataList.get(i).getLitpic());
        owner.startActivity(intent);
    }
}
