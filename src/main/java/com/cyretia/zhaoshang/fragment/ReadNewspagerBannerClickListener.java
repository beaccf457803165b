/*
 * Opens the detail screen for a tapped banner page, passing the image address, title and detail
 * address of the matching carousel entry from the fragment's parsed joinBean.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;

class ReadNewspagerBannerClickListener implements View.OnClickListener {
    /**
     * Raw pager position this listener was created for; it is reduced modulo the image count
     * before it indexes the carousel list.
     */
    final int position;
    final ReadNewspagerFragment.BannerAdapter adapter;

    ReadNewspagerBannerClickListener(ReadNewspagerFragment.BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //跳转到广告页面并显示内容和title
        adapter.fragment.intent = new Intent(adapter.fragment.activity, HomePagerDetailActivity.class);
        // All three extras use the same index, position modulo pageImages size, so the carousel
        // list must hold at least as many entries as pageImages; e.g. position 12 with 4 images
        // reads entry 0.
        adapter.fragment.intent.putExtra("urlImage","http://www.sample-portal.example"+adapter.fragment.joinBean.getList().getLunbo().get(position% adapter.fragment.pageImages.size()).getLitpic());
        adapter.fragment.intent.putExtra("title", adapter.fragment.joinBean.getList().getLunbo().get(position% adapter.fragment.pageImages.size()).getTitle());
        adapter.fragment.intent.putExtra("url","http://www.sample-portal.example/ipaa/index.php?g=home&m=Detail&a=carousel&id="+adapter.fragment.joinBean.getList().getLunbo().get(position% adapter.fragment.pageImages.size()).getId());
        adapter.fragment.activity.startActivity(adapter.fragment.intent);
    }
}
