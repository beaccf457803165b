/*
 * Opens the detail screen for a tapped news row, building the image address, title and detail
 * address from that row's entry in the fragment's newsItems list.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;
import com.cyretia.zhaoshang.bean.CountryJoinBean;

class ReadNewspagerItemClickListener implements AdapterView.OnItemClickListener {
    final ReadNewspagerFragment owner;

    ReadNewspagerItemClickListener(ReadNewspagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        owner.intent = new Intent(owner.activity, HomePagerDetailActivity.class);
        owner.intent.putExtra("urlImage","http://www.sample-portal.example"+owner.newsItems.get(i).getLitpic());
        owner.intent.putExtra("title", owner.newsItems.get(i).getTitle());
        owner.intent.putExtra("url","http://www.sample-portal.example/ipaa/index.php?g=home&m=Detail&a=carousel&id="+owner.newsItems.get(i).getId());
        Log.e("ReadNewspagerFragment","市县内参详情地址==http://www.sample-portal.example/ipaa/index.php?g=home&m=Detail&a=carousel&id="+owner.newsItems.get(i).getId());
        owner.startActivity(owner.intent);
    }
}
