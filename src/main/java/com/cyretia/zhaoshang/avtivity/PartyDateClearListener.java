/*
 * Click handler for the date popup's clear action. It puts the default text back on the date
 * label, sets gotime to "0" and closes the popup. It then logs the request URL and reloads the
 * first page of activities, filtered by gotime.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;

import com.cyretia.zhaoshang.view.CalendarPopupWindow;

class PartyDateClearListener implements View.OnClickListener {
        private final BusinessPartyActivity activity;
        private final CalendarPopupWindow dialog;

        PartyDateClearListener(BusinessPartyActivity activity, CalendarPopupWindow dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            activity.timeText.setText("活动日期");
            activity.gotime = "0";
            dialog.dismiss();
            // pageNo is set before buildListUrl and loadActivities are called for the reload.
            activity.pageNo = 1;
            Log.i("bbbbbbb", activity.buildListUrl("gotime", activity.gotime));
            activity.loadActivities(activity.buildListUrl("gotime", activity.gotime));
            dialog.dismiss();
        }
    }
