/*
 * Keeps the banner's dot indicators and description text in step with the pager, and pauses the
 * handler-driven auto-scroll while the user drags.
 */
package com.cyretia.zhaoshang.avtivity;

import android.support.v4.view.ViewPager;
import android.util.Log;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Set when a drag starts, so only an idle state that ends a drag reschedules message 1.
     */
    private boolean userScrolling;
    final BusinessPartyActivity activity;

    BannerPageChangeListener(BusinessPartyActivity activity) {
        this.activity = activity;
        userScrolling = false;
    }

    public void onPageScrolled(int i, float f, int i2) {
    }

    public void onPageSelected(int i) {
        // The pager position can exceed the image count; with 4 images, position 9 maps to dot 1.
        int size = i % activity.bannerImages.size();
        Log.i("BusinessPartyActivity", "position" + i);
        Log.i("BusinessPartyActivity", "size" + activity.bannerImages.size());
        Log.i("BusinessPartyActivity", "newPosition" + size);
        Log.i("BusinessPartyActivity", "previousPosition" + activity.bannerIndex);
        // bannerIndex holds the raw previous position, so it is reduced modulo the image count
        // before the old dot is disabled.
        if (activity.bannerIndex == 0) {
            activity.pointLayout.getChildAt(activity.bannerIndex).setEnabled(false);
        } else {
            activity.pointLayout.getChildAt(activity.bannerIndex % activity.bannerImages.size()).setEnabled(false);
        }
        activity.pointLayout.getChildAt(size).setEnabled(true);
        activity.descriptionText.setText(activity.extraLabels[size]);
        activity.bannerIndex = i;
    }

    public void onPageScrollStateChanged(int i) {
        // State 1 is dragging, which clears pending handler messages; a return to idle (0) after a
        // drag sends message 1 after 3000 ms.
        if (i == 1) {
            activity.handler.removeCallbacksAndMessages(null);
            userScrolling = true;
        } else if (i == 0 && userScrolling) {
            activity.handler.sendEmptyMessageDelayed(1, 3000);
            userScrolling = false;
        }
    }
}
