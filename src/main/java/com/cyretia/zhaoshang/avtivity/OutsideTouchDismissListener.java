/*
 * Dismisses the popup when a finger lifts outside the bounds of the ll_sex_dismiss view found
 * inside the touched view.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.cyretia.zhaoshang.R;

final class OutsideTouchDismissListener implements View.OnTouchListener {

	final ActivityPublishState state;
	final PopupWindow popup;

	OutsideTouchDismissListener(ActivityPublishState state, PopupWindow window) {
		this.state = state;
		this.popup = window;
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Top, bottom, left and right of that child are compared with the event's x and y, which
		// are relative to v.
		int height = v.findViewById(R.id.ll_sex_dismiss).getTop();
		int y2 = v.findViewById(R.id.ll_sex_dismiss).getBottom();
		int width = v.findViewById(R.id.ll_sex_dismiss).getLeft();
		int width2 = v.findViewById(R.id.ll_sex_dismiss).getRight();
		int y = (int) event.getY();
		int x = (int) event.getX();
		// Only ACTION_UP is tested, so a drag that starts outside but ends inside keeps the popup
		// open.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if ((y > y2) | (y < height)) {
				state.dismissPopup(popup);

			}
			if ((x > width2) | (x < width)) {
				state.dismissPopup(popup);
			}
		}
		// Returning false leaves the event unconsumed, so the view's normal touch handling still
		// runs.
		return false;
	}

}
