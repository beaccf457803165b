/*
 * Horizontal scroll view that centres a chosen child of its inner layout on screen. scrollToChild
 * sums the measured widths of the children before that child, adding a fixed 120 px gap for each.
 * It then scrolls so the child's midpoint sits at half the screen width, or scrolls to the start
 * when that would need a negative offset.
 */
package com.cyretia.zhaoshang.util;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class CarHorizontalScrollView extends HorizontalScrollView {
	private Activity activity;

	public CarHorizontalScrollView(Context context) {
		super(context);
		// The context must be an Activity, because scrollToChild reads the screen width through
		// its window manager; any other context fails this cast.
		activity = (Activity) context;
	}

	public CarHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity) context;
	}

	public CarHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		activity = (Activity) context;
	}

	public void scrollToChild(int position) {
		int paddingBorder = 12*10;
		int childLeft = 0;
		ViewGroup group = (ViewGroup) getChildAt(0); //取到内部容器线性布局
		// Out-of-range positions return without scrolling.
		if (position >= 0 && position < group.getChildCount()) {
			// 累加前面几个child的宽度
			for (int x = 0; x < position; x++) {
				View tempChild = group.getChildAt(x);
				//child尚未测量，这里先测量
				tempChild.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
				int tempChildWidth = tempChild.getMeasuredWidth(); //临时测量的宽度
				childLeft += tempChildWidth + paddingBorder; //将child前面的获取宽度进行叠加
			}
		} else {
			return;
		}
		
		View selectChild = group.getChildAt(position); /// 这个position的child应该就是我们期望的那个子view
		selectChild.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int selectChildWidth = selectChild.getMeasuredWidth();
		// Example: two children 100 px wide before a selected 80 px child at position 2 give
		// childLeft 440 and newScrollTo 440 + 40 + 60 = 540; on a 720 px screen the view scrolls
		// to 540 - 360 = 180.
		int newScrollTo = childLeft + (selectChildWidth / 2) + paddingBorder/2;

		DisplayMetrics dm = new DisplayMetrics();
		// 获取屏幕尺寸
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int pixels = dm.widthPixels; /// 屏幕像素
		Log.i("gggggggggggggggggggggg",newScrollTo+"*"+pixels/2);
		if(newScrollTo<pixels/2){
			this.smoothScrollTo(0, 0);
		}else{
			this.smoothScrollTo(newScrollTo-pixels/2, 0);
			int x = newScrollTo-pixels;
			Log.i("gggggggggggggggggggggg",x+"");
		}
	}
}
