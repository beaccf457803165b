/*
 * Click handler that ends the BusinessMeeting activity it holds by calling finish on it, whichever
 * view was clicked.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class MeetingBackListener implements View.OnClickListener {
        private final BusinessMeeting activity;

        MeetingBackListener(BusinessMeeting activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
