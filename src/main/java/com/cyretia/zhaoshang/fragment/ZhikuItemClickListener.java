/*
 * Opens the detail page of a tapped Zhiku grid item, reading id, channel, typeid, title and litpic
 * from the fragment's items at the clicked position.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;

class ZhikuItemClickListener implements AdapterView.OnItemClickListener{
    final ZhikuFragment fragment;

    ZhikuItemClickListener(ZhikuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.activity, HomePagerDetailActivity.class);
        // The position indexes items directly, so items must be in the same order as the grid
        // shows them.
        intent.putExtra("url", "http://www.portal.example/ipaa/index.php?g=home&m=Findzx&a=detail&id="+ fragment.items.get(position).getId()+"&channel="+ fragment.items.get(position).getChannel()+"&typeid="+ fragment.items.get(position).getTypeid());//这里接入拼接网址
        intent.putExtra("title", fragment.items.get(position).getTitle());
        // litpic is joined to the host with no separator added.
        intent.putExtra("urlImage", "http://www.portal.example"+ fragment.items.get(position).getLitpic());
        fragment.startActivity(intent);
    }
}
