/*
 * Runs on the fragment's message loop and drives its carousel. Message 1 moves the pager one page
 * forward and calls startBanner again, which keeps the rotation going. Message 3 builds one title
 * and one blank full-size ImageView per carousel item in joinBean, then starts the rotation. Any
 * other message is ignored.
 */
package com.cyretia.zhaoshang.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import java.util.ArrayList;

class ReadNewsPagerHandler extends Handler {

    final ReadNewspagerFragment fragment;

    ReadNewsPagerHandler(ReadNewspagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1://viewpager自动轮播
                // Adds one to the current item, and no modulo is applied here.
                fragment.viewPager.setCurrentItem(fragment.viewPager.getCurrentItem() + 1);
                fragment.startBanner();
                break;
            case 3:
                // titles is sized to the carousel count and each pass fills index i, so titles and
                // pageImages end the same length; e.g. 3 items give 3 titles and 3 views.
                fragment.titles = new String[fragment.joinBean.getList().getLunbo().size()];
                fragment.pageImages = new ArrayList<>();
                for (int i = 0; i < fragment.joinBean.getList().getLunbo().size(); i++) {

                    fragment.imageView = new ImageView(fragment.activity);
                    fragment.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    fragment.titles[i] = fragment.joinBean.getList().getLunbo().get(i).getTitle();

                    fragment.pageImages.add(fragment.imageView);
                    Log.i("ReadNewspagerFragment", "i:" + i);
                    Log.i("ReadNewspagerFragment", "+++" + fragment.pageImages.size());
                    Log.i("ReadNewspagerFragment", "picture" + fragment.joinBean.getList().getLunbo().size());
                }
                fragment.startBanner();
                break;
        }
    }
}
