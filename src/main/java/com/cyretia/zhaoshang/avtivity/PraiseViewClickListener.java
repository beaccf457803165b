/*
 * Passes a like tap to the activity's likeItem with the item's type, the tapped view and the item
 * id, as PraiseClickListener does.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.TextView;

import com.cyretia.zhaoshang.bean.CircleAll;

class PraiseViewClickListener implements View.OnClickListener {
    final CircleActivity.CircleAdapter adapter;
    final CircleAll.ListBean item;

    PraiseViewClickListener(CircleActivity.CircleAdapter adapter, CircleAll.ListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The view receiving the click must be a TextView, or the cast fails.
        adapter.activity.likeItem(item.getType(), (TextView) view, item.getId());
    }
}
