/*
 * Keeps a banner ViewPager's indicator dots and caption in step with the selected page, and clears
 * the owner's handler queue while the user drags. It reads and writes state on the owning
 * fragment, so currentPosition, imageViews, pointLayout, descriptionView and pageTitles must be
 * ready before the pager reports pages.
 */
package com.cyretia.zhaoshang.fragment;

import android.support.v4.view.ViewPager;
import android.util.Log;

class ExpertLibraryPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Set when a drag starts and cleared at the next idle state, so a drag that passes through
     * settling still queues the delayed message exactly once.
     */
    private boolean dragging;
    final ExpertLibraryFragment owner;

    ExpertLibraryPageChangeListener(ExpertLibraryFragment owner) {
        this.owner = owner;
        this.dragging = false;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.i("ExpertLibraryFragment", "onPageScrolled+position:"
                + position);
        // 切换文字
        int newPosition = position % owner.imageViews.size();

        Log.i("ExpertLibraryFragment", "position" + position);

        Log.i("ExpertLibraryFragment", "previousPosition" + owner.currentPosition);
        // Both branches disable the dot at currentPosition modulo the image count, because 0
        // modulo any size is 0; currentPosition keeps the raw pager position, e.g. 7, not 2.
        if (owner.currentPosition == 0) {
            owner.pointLayout.getChildAt(owner.currentPosition)
                    .setEnabled(false);
        } else {
            // 把上一个点给设置false。
            owner.pointLayout.getChildAt(owner.currentPosition
                    % owner.imageViews.size()).setEnabled(false);
        }
        // 把切换到当前的位置点设置为true
        owner.pointLayout.getChildAt(newPosition).setEnabled(
                true);
        // 设置 标题
        owner.descriptionView.setText(owner.pageTitles[newPosition]);
        // 然后再把 当前的赋值给previousPosition ，当用户继续滑动的时候，相当于执行 上面的if判断。
        owner.currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        //state的状态有三个，0表示什么都没做，1正在滑动，2自动滑动到目标页
        if (i == 1) {
            //正在滑动的时候
            //暂停广告的循环播放功能
            owner.handler.removeCallbacksAndMessages(null);
            dragging = true;
        } else if (i == 0) {
            if (dragging) {
                // Message 1 is queued 3000 ms after the drag comes to rest; what it does is up to
                // the owner's handler.
                owner.handler.sendEmptyMessageDelayed(1, 3000);
                dragging = false;
            }
        }
    }
}
