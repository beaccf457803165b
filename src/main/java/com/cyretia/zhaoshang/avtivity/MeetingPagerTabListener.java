/*
 * Click handler that acts only while the meeting pager is on page 0. It hides zhzsyptButton and
 * zshktButton, shows inButton, moves the pager to page 1 and gives inButton a listener that also
 * jumps to page 1.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class MeetingPagerTabListener implements View.OnClickListener {
        final BusinessMeeting activity;

        MeetingPagerTabListener(BusinessMeeting activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (activity.pager.getCurrentItem() == 0) {
                activity.zhzsyptButton.setVisibility(View.GONE);
                activity.zshktButton.setVisibility(View.GONE);
                activity.inButton.setVisibility(View.VISIBLE);
                activity.pager.setCurrentItem(1);
                activity.inButton.setOnClickListener(new MeetingTabClickListener(this));
            }
        }
    }
