/*
 * Opens MyRequestDetailActivity for one row of the request list, passing that row's id as the "id"
 * extra.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.bean.MyRequestBusinessBean;

class RequestBusinessItemClickListener implements View.OnClickListener {
    final MyRequestBusinessActivity.RequestListAdapter adapter;
    final int position;

    RequestBusinessItemClickListener(MyRequestBusinessActivity.RequestListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, MyRequestDetailActivity.class);
        // The position was fixed when the listener was created, so the row is read from dataList
        // by that index at click time.
        intent.putExtra("id", ((MyRequestBusinessBean.ListBean) adapter.activity.dataList.get(position)).getId());
        adapter.activity.startActivity(intent);
    }
}
