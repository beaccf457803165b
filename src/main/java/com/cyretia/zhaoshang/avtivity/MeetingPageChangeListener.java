/*
 * Keeps BusinessMeeting's three buttons in step with the selected ViewPager page. On page 0 only
 * inButton is shown, and it jumps to page 1. On page 1 inButton is hidden, and zhzsyptButton and
 * zshktButton are shown and wired to open the web page and the meeting details. Any other position
 * changes nothing.
 */
package com.cyretia.zhaoshang.avtivity;

import android.support.v4.view.ViewPager;
import android.view.View;

class MeetingPageChangeListener implements ViewPager.OnPageChangeListener {
        final BusinessMeeting activity;

        MeetingPageChangeListener(BusinessMeeting activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // no-op
        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                activity.zhzsyptButton.setVisibility(View.GONE);
                activity.zshktButton.setVisibility(View.GONE);
                activity.inButton.setVisibility(View.VISIBLE);
                // A new listener is made on each selection and replaces the previous one on that
                // button.
                activity.inButton.setOnClickListener(new MeetingPageOneClickListener(this));
            } else if (position == 1) {
                activity.zhzsyptButton.setVisibility(View.VISIBLE);
                activity.zshktButton.setVisibility(View.VISIBLE);
                activity.inButton.setVisibility(View.GONE);
                activity.zhzsyptButton.setOnClickListener(new MeetingOpenWebListener(this));
                activity.zshktButton.setOnClickListener(new MeetingDetailListener(this));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // no-op
        }
    }
