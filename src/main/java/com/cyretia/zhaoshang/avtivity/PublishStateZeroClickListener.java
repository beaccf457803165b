/*
 * Sets ActivityPublishState.visibility to "0" when this popup option is tapped, then closes the
 * popup through dismissPopup.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.PopupWindow;

final class PublishStateZeroClickListener implements View.OnClickListener {

	final ActivityPublishState state;
	final PopupWindow popup;

	PublishStateZeroClickListener(ActivityPublishState state, PopupWindow window) {
		this.state = state;
		this.popup = window;
	}

	public void onClick(View v) {
		state.visibility = "0";
		state.dismissPopup(popup);

	}
}
