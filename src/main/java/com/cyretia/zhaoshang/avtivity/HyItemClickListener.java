/*
 * Handles a tap on one row of the Hy popup list, but only while the popup is still showing. It
 * closes the popup and shows the row's ename in typeView. It stores the row's evalue as hyId and
 * reloads the map list from page 1 with that filter.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;

class HyItemClickListener implements View.OnClickListener {
    final MapListActivity.HyPopupAdapter adapter;
    final int position;

    HyItemClickListener(MapListActivity.HyPopupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.popupWindow != null && adapter.activity.popupWindow.isShowing()) {
            adapter.activity.popupWindow.dismiss();
            adapter.activity.typeView.setText(adapter.activity.hyList.get(position).getEname());
            adapter.activity.hyId = adapter.activity.hyList.get(position).getEvalue();
            Log.e("TAG", "hyid=" + adapter.activity.hyId);
            adapter.activity.page = 1;
            adapter.activity.loadPage(adapter.activity.hyId);
        }
    }
}
