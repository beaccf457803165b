/*
 * Click handler that MeetingPagerTabListener installs on inButton. It sets the meeting activity's
 * pager to page 1, reaching the activity through that listener.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class MeetingTabClickListener implements View.OnClickListener {
        private final MeetingPagerTabListener listener;

        MeetingTabClickListener(MeetingPagerTabListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.activity.pager.setCurrentItem(1);
        }
    }
