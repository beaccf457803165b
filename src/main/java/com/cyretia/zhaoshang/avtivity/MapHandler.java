/*
 * Handler for BusinessMapActivity that reacts only to message code 1. For that code it builds a
 * new MapAdapter from the activity and sets it on popupList, replacing any earlier adapter. It
 * then logs the list. Every other code is ignored.
 */
package com.cyretia.zhaoshang.avtivity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class MapHandler extends Handler {
        private final BusinessMapActivity activity;

        MapHandler(BusinessMapActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    BusinessMapActivity.MapAdapter adapter = activity.new MapAdapter();
                    activity.popupList.setAdapter(adapter);
                    Log.e("TAG", activity.popupList.toString());
                }
                break;
            }
        }
    }
