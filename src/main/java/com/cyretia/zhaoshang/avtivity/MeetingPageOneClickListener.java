/*
 * Click handler that is put on inButton while page 0 is selected. It moves the meeting activity's
 * pager to page 1.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class MeetingPageOneClickListener implements View.OnClickListener {
        private final MeetingPageChangeListener listener;

        MeetingPageOneClickListener(MeetingPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.activity.pager.setCurrentItem(1);
        }
    }
