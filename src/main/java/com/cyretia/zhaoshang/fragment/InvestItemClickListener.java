/*
 * Opens the detail page for a row of the publish list. The page address is built from the row's
 * id, with the fragment's statusCode as the type parameter, and the row's title is passed as an
 * extra. The Intent is kept in the fragment's shared intent field and started through the
 * fragment, so position must still index publishItems at click time.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;

class InvestItemClickListener implements View.OnClickListener {
    final InvestFragment.PublishAdapter owner;
    final int position;

    InvestItemClickListener(InvestFragment.PublishAdapter owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.intent = new Intent(owner.fragment.activity, HomePagerDetailActivity.class);
        owner.fragment.intent.putExtra("url", "http://www.portal.example/ipaa/index.php?g=home&m=Details&a=details&aid=" + owner.fragment.publishItems.get(position).getId() + "&type=" + owner.fragment.statusCode);
        Log.e("PolicyFragment", "我的发布详情页面url==http://www.portal.example/ipaa/index.php?g=home&m=Details&a=details&aid=" + owner.fragment.publishItems.get(position).getId() + "&type=" + owner.fragment.statusCode);
        owner.fragment.intent.putExtra("title", owner.fragment.publishItems.get(position).getTitle());
        owner.fragment.startActivity(owner.fragment.intent);
    }
}
