/*
 * Starts topic detail for the item's topic id, author id and circle id with request code 1; it
 * sends the same extras and code as OpenTopicDetailFirstListener.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.bean.CircleAll;

//点击进入跟帖详情
class OpenTopicDetailListener implements View.OnClickListener {

    final CircleActivity.CircleAdapter adapter;
    final CircleAll.ListBean item;

    OpenTopicDetailListener(CircleActivity.CircleAdapter adapter, CircleAll.ListBean item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ActivityTopicDetial.class);
        intent.putExtra("tid", item.getId());
        intent.putExtra("uid", item.getUid());
        intent.putExtra("circleid", item.getTagid());
        adapter.activity.startActivityForResult(intent, 1);
    }
}
