/*
 * Keeps the page indicator dots in step with the pager: when a page is selected, the dot of the
 * previous page is disabled and the dot of the new page enabled.
 */
package com.cyretia.zhaoshang.avtivity;

import android.support.v4.view.ViewPager;
import android.util.Log;

class BigPictureIndicatorPageListener implements ViewPager.OnPageChangeListener {
    final CircleActivityBigPicture activity;

    BigPictureIndicatorPageListener(CircleActivityBigPicture activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.i("CircleActivityBig", ":" + position);
        // Must run before activity.position is overwritten, since that field still names the
        // previous page here; pointLayout needs one child per page.
        activity.pointLayout.getChildAt(activity.position).setEnabled(false);
        activity.pointLayout.getChildAt(position).setEnabled(true);
        activity.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
