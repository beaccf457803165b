/*
 * Keeps PPPFragment's indicator dots and caption in step with its view pager and pauses auto
 * scroll while the user drags. Pager positions can exceed the number of views, so they are reduced
 * modulo pointViews.size() before they index the dots and labels.
 */
package com.cyretia.zhaoshang.fragment;

import android.support.v4.view.ViewPager;

class PPPPageChangeListener implements ViewPager.OnPageChangeListener {
    final PPPFragment fragment;
    /**
     * dragging is true from the start of a user drag until the pager goes idle, so only a drag
     * reschedules auto scroll.
     */
    private boolean dragging;

    PPPPageChangeListener(PPPFragment fragment) {
        this.fragment = fragment;
        this.dragging = false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With four views, position 9 gives 9 % 4 = 1, so dot 1 and labels[1] are used.
        int newPosition = position % this.fragment.pointViews.size();
        // currentPosition holds the raw previous position. It is reduced with the same modulo
        // before its dot is disabled, and 0 needs no reduction.
        if (this.fragment.currentPosition == 0) {
            this.fragment.pointLayout.getChildAt(this.fragment.currentPosition).setEnabled(false);
        } else {
            this.fragment.pointLayout.getChildAt(this.fragment.currentPosition % this.fragment.pointViews.size()).setEnabled(false);
        }
        this.fragment.pointLayout.getChildAt(newPosition).setEnabled(true);
        this.fragment.descriptionText.setText(this.fragment.labels[newPosition]);
        // The raw, unreduced position is stored and is reduced again on the next change.
        this.fragment.currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // pause auto scroll while the user drags, resume once idle
        if (state == 1) {
            this.fragment.handler.removeCallbacksAndMessages(null);
            this.dragging = true;
        } else if (state == 0 && this.dragging) {
            // Resumes by sending message 1 after 3000 ms, which advances the pager one page.
            this.fragment.handler.sendEmptyMessageDelayed(1, 3000);
            this.dragging = false;
        }
    }
}
