/*
 * Opens topic detail for a circle item, passing its topic id, author id and circle id.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.bean.CircleAll;

class OpenTopicDetailFirstListener implements View.OnClickListener {
    final CircleActivity.CircleAdapter adapter;
    final CircleAll.ListBean item;

    OpenTopicDetailFirstListener(CircleActivity.CircleAdapter adapter, CircleAll.ListBean item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ActivityTopicDetial.class);
        intent.putExtra("tid", item.getId());
        intent.putExtra("uid", item.getUid());
        intent.putExtra("circleid", item.getTagid());
        // Uses request code 1, while OpenTopicDetailForResultListener and the diary list use 2 for
        // the same target screen.
        adapter.activity.startActivityForResult(intent, 1);
    }
}
