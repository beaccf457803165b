/*
 * Opens the detail screen for one project row. It uses the same address as
 * ProjectItemDetailClickListener, built from the row id and secondTypeId, but sends no title
 * extra.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;

//item 的点击事件
class ProjectItemOpenListener implements View.OnClickListener {

    final ProjectFragment.ProjectAdapter holder;
    /**
     * Index into the fragment's dataList, fixed when the listener is constructed.
     */
    final int position;

    ProjectItemOpenListener(ProjectFragment.ProjectAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        holder.fragment.intent = new Intent(holder.fragment.activity, HomePagerDetailActivity.class);
        holder.fragment.intent.putExtra("url", "http://www.portal-server.example/ipaa/index.php?g=home&m=Details&a=details&aid=" + holder.fragment.dataList.get(position).getId() + "&type=" + holder.fragment.secondTypeId);
        holder.fragment.startActivity(holder.fragment.intent);
    }
}
