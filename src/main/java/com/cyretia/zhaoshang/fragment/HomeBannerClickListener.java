/*
 * Opens the detail screen for a tapped home carousel page, passing the entry's image path, title
 * and an id-based page address from homeBean. The position is taken modulo pagerImages.size().
 * HomeHandler builds pagerImages with one view per data entry, so, for example, position 5 with 3
 * images opens entry 2.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;

class HomeBannerClickListener implements View.OnClickListener {
    final HomeFragment.BannerAdapter owner;
    final int position;

    HomeBannerClickListener(HomeFragment.BannerAdapter owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.intent = new Intent(owner.fragment.activity, HomePagerDetailActivity.class);
        owner.fragment.intent.putExtra("urlImage", "http://www.portal.example" + owner.fragment.homeBean.getList().getData().get(position % owner.fragment.pagerImages.size()).getLitpic());
        owner.fragment.intent.putExtra("title", owner.fragment.homeBean.getList().getData().get(position % owner.fragment.pagerImages.size()).getTitle());
        owner.fragment.intent.putExtra("url", "http://www.portal.example/ipaa/index.php?g=home&m=Detail&a=carousel&id=" + owner.fragment.homeBean.getList().getData().get(position % owner.fragment.pagerImages.size()).getId());

        owner.fragment.activity.startActivity(owner.fragment.intent);
    }
}
