/*
 * Tab click handler bound to a fixed position: it marks the tab through selectTab and switches the
 * pager to the same page, which keeps tabs and pages in step.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class VideoTabClickListener implements View.OnClickListener {
    final BusinessVideoActivity2 activity;
    final int position;

    VideoTabClickListener(BusinessVideoActivity2 businessVideoActivity2, int i) {
        this.activity = businessVideoActivity2;
        this.position = i;
    }

    public void onClick(View view) {
        this.activity.selectTab(this.position);
        this.activity.viewPager.setCurrentItem(this.position);
    }
}
