/*
 * Runs PPPFragment's banner carousel from messages posted to this handler. Message 1 moves the
 * pager one page forward and calls startAutoScroll. Message 3 is sent by PPPDataCallback once
 * lunboBean is parsed. It rebuilds labels and pointViews from lunboBean's list and then calls
 * startAutoScroll. Any other message code is ignored.
 */
package com.cyretia.zhaoshang.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class PPPLunboHandler extends Handler {
    final PPPFragment fragment;

    PPPLunboHandler(PPPFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                fragment.viewPager.setCurrentItem(fragment.viewPager.getCurrentItem() + 1);
                fragment.startAutoScroll();
                break;
            case 3:

                ImageLoader.getInstance();
                // labels is sized to the whole list, but only the first four are filled; six
                // entries leave labels[4] and labels[5] null.
                fragment.labels = new String[fragment.lunboBean.getList().size()];
                // A new list is created on each message 3, so earlier views are dropped rather
                // than kept.
                fragment.pointViews = new ArrayList<ImageView>();
                // Up to four slots, bounded by the number of entries in lunboBean's list.
                for (int i = 0; i < Math.min(4, fragment.labels.length); i++) {
                    // currentImage is left pointing at the last of the views.
                    fragment.currentImage = new ImageView(fragment.activity);
                    fragment.currentImage.setScaleType(ImageView.ScaleType.FIT_XY);

                    fragment.labels[i] = fragment.lunboBean.getList().get(i).getTitle();
                    fragment.pointViews.add(fragment.currentImage);
                }
                fragment.startAutoScroll();
                break;
        }

    }
}
