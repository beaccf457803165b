/*
 * Same navigation as SkillDetailClickListener, but it also passes the row's title as a title extra
 * so the detail screen gets it along with the url.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;

class SkillDetailWithTitleListener implements View.OnClickListener {
    final SkillFragment.MyPublishAdapter adapter;
    final int position;

    SkillDetailWithTitleListener(SkillFragment.MyPublishAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) { // 发布详情页
        adapter.fragment.intent = new Intent(adapter.fragment.activity, HomePagerDetailActivity.class);
        // Reads the row at the position captured when the listener was built, so dataList must
        // still hold that index at click time.
        adapter.fragment.intent.putExtra("url", "http://www.portal.example/ipaa/index.php?g=home&m=Details&a=details&aid="
                + adapter.fragment.dataList.get(position).getId() + "&type=" + adapter.fragment.categoryId);//这里接入拼接网址
        adapter.fragment.intent.putExtra("title", adapter.fragment.dataList.get(position).getTitle());
        adapter.fragment.startActivity(adapter.fragment.intent);

    }
}
