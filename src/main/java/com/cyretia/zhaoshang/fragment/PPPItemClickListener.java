/*
 * Opens HomePagerDetailActivity for the tapped row of PPPFragment's list. It passes the item's
 * litpic after the site host as urlImage, the item's title, and a detail url that carries the
 * item's id.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;
import com.cyretia.zhaoshang.bean.PPPListBean;

class PPPItemClickListener implements AdapterView.OnItemClickListener {
    final PPPFragment fragment;

    PPPItemClickListener(PPPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The intent is kept in the fragment's intent field, and each tap overwrites it.
        this.fragment.intent = new Intent(this.fragment.activity, HomePagerDetailActivity.class);
        // position indexes listItems directly and is read at tap time.
        this.fragment.intent.putExtra("urlImage", "http://www.investapp.example" + ((PPPListBean.ListBean) this.fragment.listItems.get(position)).getLitpic());
        this.fragment.intent.putExtra("title", ((PPPListBean.ListBean) this.fragment.listItems.get(position)).getTitle());
        this.fragment.intent.putExtra("url", "http://www.investapp.example/ipaa/index.php?g=home&m=PPP&a=detail&id=" + ((PPPListBean.ListBean) this.fragment.listItems.get(position)).getId());
        this.fragment.startActivity(this.fragment.intent);
    }
}
