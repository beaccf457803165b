/*
 * Touch listener for ActivityCircleSetting that never consumes an event: returning false leaves
 * each touch to the view's normal handling.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {

	final ActivityCircleSetting activity;

	NoOpTouchListener(ActivityCircleSetting activitycirclesetting) {
		activity = activitycirclesetting;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		return false;
	}
}
