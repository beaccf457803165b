/*
 * Opens the detail screen for a tapped banner page in the expert library pager. It picks a
 * carousel entry from joinBean by the pager position and passes that entry's image path, title and
 * an id-based page address as extras. The Intent is stored in the fragment's shared intent field,
 * replacing any earlier one, and is then started through the fragment's activity.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;

class BannerClickListener implements View.OnClickListener {
    final ExpertLibraryFragment.ExpertPagerAdapter owner;
    final int position;

    BannerClickListener(ExpertLibraryFragment.ExpertPagerAdapter owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.intent = new Intent(owner.fragment.activity, HomePagerDetailActivity.class);
        // The index is the position taken modulo imageViews.size(), so with 3 image views position
        // 7 reads entry 1.
        owner.fragment.intent.putExtra("urlImage", "http://www.portal.example" + owner.fragment.joinBean.getList().getLunbo().get(position % owner.fragment.imageViews.size()).getLitpic());
        owner.fragment.intent.putExtra("title", owner.fragment.joinBean.getList().getLunbo().get(position % owner.fragment.imageViews.size()).getTitle());
        owner.fragment.intent.putExtra("url", "http://www.portal.example/ipaa/index.php?g=home&m=Detail&a=carousel&id=" + owner.fragment.joinBean.getList().getLunbo().get(position % owner.fragment.imageViews.size()).getId());

        owner.fragment.activity.startActivity(owner.fragment.intent);
    }
}
