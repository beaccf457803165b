/*
 * Handles a tap on one carousel page by opening the detail screen for the banner item shown there,
 * with its image, title and detail address.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;

//轮播图的点击事件
class PPPCarouselClickListener implements View.OnClickListener {

    final PPPFragment.BannerAdapter holder;
    final int position;

    PPPCarouselClickListener(PPPFragment.BannerAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.fragment.intent = new Intent(holder.fragment.activity, HomePagerDetailActivity.class);
        // The pager position is reduced modulo the number of indicator dots to get a banner index;
        // e.g. with 4 dots, position 9 picks item 1. The dot count must match the banner list
        // size, and if there are no dots the modulo throws ArithmeticException.
        holder.fragment.intent.putExtra("urlImage", "http://www.portal-server.example" + holder.fragment.lunboBean.getList().get(position % holder.fragment.pointViews.size()).getLitpic());
        holder.fragment.intent.putExtra("title", holder.fragment.lunboBean.getList().get(position % holder.fragment.pointViews.size()).getTitle());
        holder.fragment.intent.putExtra("url", "http://www.portal-server.example/ipaa/index.php?g=home&m=Detail&a=carousel&id=" + holder.fragment.lunboBean.getList().get(position % holder.fragment.pointViews.size()).getId());
        holder.fragment.activity.startActivity(holder.fragment.intent);
    }
}
