/*
 * Opens the detail screen for one publish-list row. It uses the same address as
 * PolicyItemDetailClickListener, built from the row id and categoryId, but sends no title extra.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;

//item 的点击事件
class PolicyItemOpenListener implements View.OnClickListener {

    final PolicyFragment.PublishAdapter holder;
    /**
     * Index into the fragment's dataList, fixed when the listener is constructed.
     */
    final int position;

    PolicyItemOpenListener(PolicyFragment.PublishAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.fragment.intent = new Intent(holder.fragment.activity, HomePagerDetailActivity.class);
        holder.fragment.intent.putExtra("url", "http://www.portal-server.example/ipaa/index.php?g=home&m=Details&a=details&aid=" + holder.fragment.dataList.get(position).getId() + "&type=" + holder.fragment.categoryId);
        holder.fragment.startActivity(holder.fragment.intent);

    }
}
