/*
 * Drives ExpertLibraryFragment's carousel from messages posted to this handler. Message 1 moves
 * the view pager forward one page and then calls initPager again. Message 3 rebuilds the page
 * titles and image views from joinBean's lunbo list and then calls initPager. Any other message
 * code is ignored.
 */
package com.cyretia.zhaoshang.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import java.util.ArrayList;

class ExpertLibraryHandler extends Handler {
    final ExpertLibraryFragment fragment;

    ExpertLibraryHandler(ExpertLibraryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        switch(msg.what) {
            case 1:
                fragment.viewPager.setCurrentItem(fragment.viewPager.getCurrentItem() + 1);
                fragment.initPager();
                return;
            case 3:
                // pageTitles gets one slot per lunbo item, but only the first four are filled; six
                // items leave indices 4 and 5 null.
                fragment.pageTitles = new String[fragment.joinBean.getList().getLunbo().size()];
                // Each message 3 replaces the view list instead of appending to it, so repeated
                // loads do not stack up views.
                fragment.imageViews = new ArrayList();
                // Up to four slots, one for each of the four dots, bounded by getLunbo()'s size.
                for (int i = 0; i < Math.min(4, fragment.pageTitles.length); ++i) {
                    ImageView imageView = new ImageView(fragment.activity);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    fragment.pageTitles[i] = fragment.joinBean.getList().getLunbo().get(i).getTitle();
                    fragment.imageViews.add(imageView);
                    Log.i("ExpertLibraryFragment", "i:" + i);
                    Log.i("ExpertLibraryFragment", "+++" + fragment.imageViews.size());
                    Log.i("ExpertLibraryFragment", "picture" + fragment.joinBean.getList().getList().size());

                }
                fragment.initPager();
                return;
        }
    }
}
