/*
 * Keeps the news banner's indicator dots and caption in step with the selected pager page, and
 * clears the owner's handler queue while the user drags. It reads and writes index, pageImages,
 * pointLayout, descriptionView and titles on the owning fragment, so these must be set before the
 * pager reports pages.
 */
package com.cyretia.zhaoshang.fragment;

import android.support.v4.view.ViewPager;
import android.util.Log;

class ReadNewspagerPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * True from drag start until the next idle state, so a drag that ends by settling still queues
     * the delayed message once.
     */
    private boolean dragging;
    final ReadNewspagerFragment owner;

    ReadNewspagerPageChangeListener(ReadNewspagerFragment owner) {
        this.owner = owner;
        dragging = false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.i("ReadNewspagerFragment", "onPageScrolled+position:"
                + position);
        // 切换文字
        int newPosition = position % owner.pageImages.size();

        Log.i("ReadNewspagerFragment", "position" + position);

        Log.i("ReadNewspagerFragment", "previousPosition" + owner.index);
        // Both branches disable the dot at index modulo the image count, because 0 modulo any size
        // is 0; index stores the raw pager position, e.g. 9, not 1.
        if (owner.index == 0) {
            owner.pointLayout.getChildAt(owner.index)
                    .setEnabled(false);
        } else {
            // 把上一个点给设置false。
            owner.pointLayout.getChildAt(owner.index
                    % owner.pageImages.size()).setEnabled(false);
        }
        // 把切换到当前的位置点设置为true
        owner.pointLayout.getChildAt(newPosition).setEnabled(
                true);
        // 设置 标题
        owner.descriptionView.setText(owner.titles[newPosition]);
        // 然后再把 当前的赋值给previousPosition ，当用户继续滑动的时候，相当于执行 上面的if判断。
        owner.index = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //state的状态有三个，0表示什么都没做，1正在滑动，2自动滑动到目标页
        if (state == 1) {
            //正在滑动的时候
            //暂停广告的循环播放功能
            owner.handler.removeCallbacksAndMessages(null);
            dragging = true;
        } else if (state == 0) {
            if (dragging) {
                // Message 1 is queued 3000 ms after the drag comes to rest; what it does is up to
                // the owner's handler.
                owner.handler.sendEmptyMessageDelayed(1, 3000);
                dragging = false;
            }
        }
    }
}
