/*
 * Builds the long-press context menu for one row of the request list and remembers which row it
 * was opened for.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.ContextMenu;
import android.view.View;

import com.cyretia.zhaoshang.bean.MyRequestBusinessBean;

class ContextMenuCreateListener implements View.OnCreateContextMenuListener {
    final MyRequestBusinessActivity.RequestListAdapter adapter;
    final int position;

    ContextMenuCreateListener(MyRequestBusinessActivity.RequestListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Stores the row's id and position on the activity before the menu appears, so the later
        // delete request and DeleteRequestCallback know which entry to remove.
        adapter.activity.deleteId = ((MyRequestBusinessBean.ListBean) adapter.activity.dataList.get(position)).getId();
        adapter.activity.selectedPosition = position;
        // Adds a single delete item with item id 2 in group 0.
        menu.add(0, 2, 0, "删除");
    }
}
