/*
 * Opens the circle info screen for the tapped item's circle, passing its tag id as circleid and
 * its tag name.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.bean.CircleAll;

class OpenCircleInfoListener implements View.OnClickListener {
    final CircleActivity.CircleAdapter adapter;
    final CircleAll.ListBean item;

    OpenCircleInfoListener(CircleActivity.CircleAdapter circleAdapter, CircleAll.ListBean item) {
        this.adapter = circleAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ActivityCircleInfo.class);
        intent.putExtra("circleid", item.getTagid());
        // ishost and isjoin are always sent as the string "no", whatever the item holds, and the
        // screen starts without a result request.
        intent.putExtra("ishost", "no");
        intent.putExtra("isjoin", "no");
        intent.putExtra("tagname", item.getTagname());
        adapter.activity.startActivity(intent);
    }
}
