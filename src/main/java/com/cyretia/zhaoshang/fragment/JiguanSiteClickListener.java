/*
 * Opens DiscoverDetailActivity for entry index of bean.getShi(), passing its name as "city", its
 * URL as "url" and the fixed title "政府网". The bean reference is captured when the listener is
 * created, so a click opens an entry of that bean even if the adapter is later given other data.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cyretia.zhaoshang.avtivity.DiscoverDetailActivity;
import com.cyretia.zhaoshang.bean.CityJiGuan;

class JiguanSiteClickListener implements View.OnClickListener {
    final JiguanFragment.CityAdapter holder;
    final CityJiGuan.DataBean bean;
    final int index;

    JiguanSiteClickListener(JiguanFragment.CityAdapter adapter, CityJiGuan.DataBean dataBean, int pos) {
        this.holder = adapter;
        this.bean = dataBean;
        this.index = pos;
    }

    @Override
    public void onClick(View v) {
        // The fragment reached through the adapter supplies both the context and startActivity.
        Intent intent = new Intent(holder.fragment.activity, DiscoverDetailActivity.class);
        intent.putExtra("city", bean.getShi().get(index).getName());
        intent.putExtra("url", bean.getShi().get(index).getUrl());
        intent.putExtra("title", "政府网");
        Log.e("JiguanFragment", "政府网网址==" + bean.getShi().get(index).getUrl());
        holder.fragment.startActivity(intent);
    }
}
