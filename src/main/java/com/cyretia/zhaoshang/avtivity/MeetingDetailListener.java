/*
 * Click handler that MeetingPageChangeListener sets for page 1. It stores a new Intent for
 * ActivityMeetingDetials in the meeting activity's shared intent field and starts it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class MeetingDetailListener implements View.OnClickListener {
        private final MeetingPageChangeListener listener;

        MeetingDetailListener(MeetingPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.activity.intent = new Intent(listener.activity, ActivityMeetingDetials.class);
            listener.activity.startActivity(listener.activity.intent);
        }
    }
