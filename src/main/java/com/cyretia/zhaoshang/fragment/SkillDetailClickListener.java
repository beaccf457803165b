/*
 * Opens the detail page for one publication row by starting HomePagerDetailActivity with a url
 * extra built from the row's id and the fragment's categoryId, and logs the same address.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;

class SkillDetailClickListener implements View.OnClickListener {
    final SkillFragment.MyPublishAdapter adapter;
    final int position;

    SkillDetailClickListener(SkillFragment.MyPublishAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) { // 发布详情页
        // The Intent is kept in the fragment's shared intent field rather than a local, so each
        // click overwrites it.
        adapter.fragment.intent = new Intent(adapter.fragment.activity, HomePagerDetailActivity.class);
        // The row is read at the position captured at construction; for example an id of 12 and
        // categoryId 3 end the address with aid=12&type=3.
        adapter.fragment.intent.putExtra("url", "http://www.portal.example/ipaa/index.php?g=home&m=Details&a=details&aid="
                + adapter.fragment.dataList.get(position).getId() + "&type=" + adapter.fragment.categoryId);//这里接入拼接网址
        Log.e("SkillFragment", "我的发布详情页面url==http://www.portal.example/ipaa/index.php?g=home&m=Details&a=details&aid="
                + adapter.fragment.dataList.get(position).getId() + "&type=" + adapter.fragment.categoryId);//这里接入拼接网址
        adapter.fragment.startActivity(adapter.fragment.intent);
    }
}
