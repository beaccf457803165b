/*
 * Opens the detail page for the row at position, building the address from its id and the
 * fragment's statusCode. Unlike InvestItemClickListener, it passes no title extra. The position is
 * captured when the listener is created and must still index publishItems when the row is tapped.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;

class InvestItemOpenListener implements View.OnClickListener {
    final InvestFragment.PublishAdapter owner;
    final int position;

    InvestItemOpenListener(InvestFragment.PublishAdapter owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.intent = new Intent(owner.fragment.activity, HomePagerDetailActivity.class);
        owner.fragment.intent.putExtra("url", "http://www.portal.example/ipaa/index.php?g=home&m=Details&a=details&aid=" + owner.fragment.publishItems.get(position).getId() + "&type=" + owner.fragment.statusCode);
        owner.fragment.startActivity(owner.fragment.intent);
    }
}
