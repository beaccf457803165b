/*
 * Keeps the tab strip in step with the pager: when a page is selected, selectTab marks the
 * matching tab and the horizontal tab scroller brings it into view. Scroll progress and state
 * changes are ignored.
 */
package com.cyretia.zhaoshang.avtivity;

import android.support.v4.view.ViewPager;
import android.util.Log;

class VideoPageChangeListener implements ViewPager.OnPageChangeListener {
    final BusinessVideoActivity2 activity;

    VideoPageChangeListener(BusinessVideoActivity2 businessVideoActivity2) {
        this.activity = businessVideoActivity2;
    }

    public void onPageScrolled(int i, float f, int i2) {
    }

    public void onPageSelected(int i) {
        Log.i("aaaaaaaaaa", "标题ppppppp:" + i);
        this.activity.selectTab(i);
        this.activity.horizontalScrollView.scrollToChild(i);
    }

    public void onPageScrollStateChanged(int i) {
    }
}
