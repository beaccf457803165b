/*
 * Main-thread handler that runs the home fragment's carousel and scrolling title. Message 1
 * advances the pager, 2 resets it to the first page, 3 builds the page views from homeBean and 4
 * shows the next title. Cases 1 to 3 end in updatePager and case 4 ends in scheduleNextSlide, so
 * the fragment decides what is queued next.
 */
package com.cyretia.zhaoshang.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.ArrayList;

class HomeHandler extends Handler {
    final HomeFragment fragment;

    HomeHandler(HomeFragment fragment) {
        // The no-argument super() binds the handler to the looper of the thread that creates it.
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        // 1: next carousel page, 2: back to the first page, 3: build carousel views, 4: next scrolling title
        switch (msg.what) {
            case 1:
                // The pager index keeps increasing rather than wrapping; listeners map it back
                // onto entries with a modulo.
                fragment.viewPager.setCurrentItem(fragment.viewPager.getCurrentItem() + 1);
                fragment.updatePager();
                break;
            case 2:
                fragment.viewPager.setCurrentItem(0);
                fragment.pointGroup.getChildAt(0).setEnabled(true);
                fragment.imageDescription.setText(fragment.pagerUrls[0]);
                fragment.updatePager();
                break;
            case 3:
                // Both collections are rebuilt on each message 3, so a reload replaces the old
                // views. pagerUrls holds entry titles, in the same order as pagerImages, and is
                // used for the caption.
                fragment.pagerUrls = new String[fragment.homeBean.getList().getData().size()];
                fragment.pagerImages = new ArrayList<>();
                for (int i = 0; i < fragment.homeBean.getList().getData().size(); i++) {
                    ImageView img = new ImageView(fragment.activity);
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    fragment.pagerUrls[i] = fragment.homeBean.getList().getData().get(i).getTitle();
                    fragment.pagerImages.add(img);
                }

                fragment.updatePager();

                break;

            case 4:

                fragment.scrollText.next();
                // currentIndex grows without bound and is reduced modulo the title count, so index
                // 5 with 3 titles shows title 2; this needs a non-empty scrollTitles.
                fragment.currentIndex++;
                fragment.scrollText.setText(fragment.scrollTitles.get(fragment.currentIndex % fragment.scrollTitles.size()));
                fragment.scheduleNextSlide();

                break;
        }


    }
}
