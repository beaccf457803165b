/*
 * Receives messages on the Handler's thread and, for message code 2, builds a new HyPopupAdapter
 * and sets it on the activity's popupListView; any other code is ignored.
 */
package com.cyretia.zhaoshang.avtivity;

import android.os.Handler;
import android.os.Message;

class AdapterHandler extends Handler {
    final MapListActivity activity;

    AdapterHandler(MapListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                MapListActivity.HyPopupAdapter hyAdapter = activity.new HyPopupAdapter();
                activity.popupListView.setAdapter(hyAdapter);
                break;
        }
    }
}
