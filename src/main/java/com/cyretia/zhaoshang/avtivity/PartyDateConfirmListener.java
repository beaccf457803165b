/*
 * Click handler for the date popup's confirm action. It reads the chosen date into gotime. When a
 * date is set, it shows the date on the time label, resets to page 1, closes the popup and reloads
 * activities filtered by gotime.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.view.CalendarPopupWindow;

class PartyDateConfirmListener implements View.OnClickListener {
        private final BusinessPartyActivity activity;
        private final CalendarPopupWindow dialog;

        PartyDateConfirmListener(BusinessPartyActivity activity, CalendarPopupWindow dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            activity.gotime = dialog.getSelectedDate();
            Log.i("bbbbbbb", activity.gotime + "*");
            // Null and empty both count as no date. The popup then stays open with a toast asking
            // for a date, and gotime keeps that value.
            if (!"".equals(activity.gotime) && activity.gotime != null) {
                activity.timeText.setText(activity.gotime);
                activity.pageNo = 1;
                dialog.dismiss();
                activity.loadActivities(activity.buildListUrl("gotime", activity.gotime));
            } else {
                Toast.makeText(activity, "请选择日期！", Toast.LENGTH_SHORT).show();
            }
        }
    }
