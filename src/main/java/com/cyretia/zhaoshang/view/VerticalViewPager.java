/*
 * Makes a horizontal ViewPager page vertically. Each touch is remapped so that vertical finger
 * motion reaches the pager as horizontal motion, and the page transformer undoes the horizontal
 * slide and moves pages vertically instead.
 */
package com.cyretia.zhaoshang.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直方向滑动的ViewPager，原理是在原ViewPager的基础上将原View坐标系的横纵坐标交换
 */
public class VerticalViewPager extends ViewPager {
	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPager();
	}

	public VerticalViewPager(Context context) {
		super(context);
		initPager();
	}

	private void initPager() {
		setPageTransformer(true, new SlidePageTransformer());
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	/**
	 * 将原坐标系的横纵坐标进行交换，以达到竖直方向滚动
	 * @param ev MotionEvent
	 * @return 交换xy坐标后的MotionEvent
	 */
	private MotionEvent swapXY(MotionEvent ev) {
		// Scales y onto the width and x onto the height, editing the event in place; in a 400x800
		// view, (100, 400) becomes (200, 200).
		final float width = getWidth();
		final float height = getHeight();
		final float swappedX = (ev.getY() / height) * width;
		final float swappedY = (ev.getX() / width) * height;
		ev.setLocation(swappedX, swappedY);
		return ev;
	}

	/** 初始化ViewPager的Page切换动画 */
	private class SlidePageTransformer implements PageTransformer {
		@Override
		public void transformPage(View view, float position) {
			if (position < -1) view.setAlpha(0);
			else if (position <= 1) {
				view.setAlpha(1);
				// Cancels the pager's horizontal offset and stacks the pages vertically: at
				// position 1 the page moves one width left and one height down, right under the
				// current page.
				view.setTranslationX(view.getWidth() * -position);
				view.setTranslationY(view.getHeight() * position);
			} else view.setAlpha(0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// Swapping a second time restores the original coordinates, so children get the real touch
		// after the pager has checked it.
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}
}
