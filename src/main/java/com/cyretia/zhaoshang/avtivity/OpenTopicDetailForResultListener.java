/*
 * Opens topic detail with the same topic id, author id and circle id extras as the request-code-1
 * listeners.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.bean.CircleAll;

class OpenTopicDetailForResultListener implements View.OnClickListener {

    final CircleActivity.CircleAdapter adapter;
    final CircleAll.ListBean item;

    OpenTopicDetailForResultListener(CircleActivity.CircleAdapter adapter, CircleAll.ListBean item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity,
                ActivityTopicDetial.class);
        intent.putExtra("tid", item.getId());
        intent.putExtra("uid", item.getUid());
        intent.putExtra("circleid", item.getTagid());
        // Request code 2 is also the code DiaryItemClickListener uses when it opens this screen.
        adapter.activity.startActivityForResult(intent, 2);
    }
}
