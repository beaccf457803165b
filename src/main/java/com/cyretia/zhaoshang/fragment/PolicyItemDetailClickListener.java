/*
 * Opens the detail screen for one publish-list row. It passes the row's title and a detail page
 * address built from the row id and the fragment's categoryId.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;

//开启详情页面 item的点击事件
class PolicyItemDetailClickListener implements View.OnClickListener {

    final PolicyFragment.PublishAdapter holder;
    final int position;

    PolicyItemDetailClickListener(PolicyFragment.PublishAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.fragment.intent = new Intent(holder.fragment.activity, HomePagerDetailActivity.class);
        // The row id becomes aid and categoryId becomes type; e.g. id 12 with category 3 ends the
        // address in aid=12&type=3.
        holder.fragment.intent.putExtra("url", "http://www.portal-server.example/ipaa/index.php?g=home&m=Details&a=details&aid=" + holder.fragment.dataList.get(position).getId() + "&type=" + holder.fragment.categoryId);
        holder.fragment.intent.putExtra("title", holder.fragment.dataList.get(position).getTitle());
        // Logs the same address for debugging.
        Log.e("PolicyFragment", "我的发布详情页面url==http://www.portal-server.example/ipaa/index.php?g=home&m=Details&a=details&aid=" + holder.fragment.dataList.get(position).getId() + "&type=" + holder.fragment.categoryId);
        holder.fragment.startActivity(holder.fragment.intent);
    }
}
