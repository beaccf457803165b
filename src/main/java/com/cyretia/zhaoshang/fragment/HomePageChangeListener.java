/*
 * Keeps the home carousel's dot indicators and caption in step with the pager and pauses
 * auto-advance while the user drags. On each selection it disables the dot for the previous
 * position, enables the dot for the new position modulo the image count and shows that entry's
 * title. A drag clears the handler queue; when scrolling returns to idle after a drag, message 1
 * is queued to resume advancing after three seconds.
 */
package com.cyretia.zhaoshang.fragment;

import android.support.v4.view.ViewPager;
import android.util.Log;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        Log.i("HomeFragment", "onPageScrolled+position:" + position);
        int pointPos = position % fragment.pagerImages.size();

        Log.i("HomeFragment", "position" + position);
        Log.i("HomeFragment", "previousPosition" + fragment.slideIndex);

        // For slideIndex 0 both branches address dot 0; otherwise, for example, slideIndex 7 with
        // 3 images disables dot 1.
        if (fragment.slideIndex == 0) {
            fragment.pointGroup.getChildAt(fragment.slideIndex).setEnabled(false);

        } else {
            fragment.pointGroup.getChildAt(fragment.slideIndex % fragment.pagerImages.size()).setEnabled(false);
        }

        fragment.pointGroup.getChildAt(pointPos).setEnabled(true);
        fragment.imageDescription.setText(fragment.pagerUrls[pointPos]);
        fragment.slideIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            fragment.handler.removeCallbacksAndMessages(null);
            // wasStopped records that a drag emptied the queue, so reaching idle restarts the
            // timer only after a drag, not after an automatic page change.
            fragment.wasStopped = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (fragment.wasStopped) {
                fragment.handler.sendEmptyMessageDelayed(1, 3000);
                fragment.wasStopped = false;
            }
        }
    }
}
