/*
 * Handles a tap on one row of the business-type popup list; the adapter and row index are captured
 * when the listener is built, so each row has its own listener.
 */
package com.cyretia.zhaoshang.avtivity;

import com.cyretia.zhaoshang.bean.RequestBusinessBean;

class BusinessItemClickListener implements android.view.View.OnClickListener {
    final RequestBusinessCommitActivity.BusinessAdapter adapter;
    final int position;

    BusinessItemClickListener(RequestBusinessCommitActivity.BusinessAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(android.view.View view) {
        // The chosen name is copied only while the popup is showing, so a tap that arrives after
        // the popup has closed leaves the economy text unchanged.
        if (adapter.activity.popupWindow != null && adapter.activity.popupWindow.isShowing()) {
            adapter.activity.popupWindow.dismiss();
            adapter.activity.economyTextView.setText(((RequestBusinessBean.DataBean) adapter.lists.get(position)).getEname());
        }
    }
}
