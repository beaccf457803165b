/*
 * Sets ActivityPublishState.visibility to "1" when this popup option is tapped, then closes the
 * popup through dismissPopup.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.PopupWindow;

final class PublishStateOneClickListener implements View.OnClickListener {

	final ActivityPublishState state;
	final PopupWindow popup;

	PublishStateOneClickListener(ActivityPublishState state, PopupWindow window) {
		this.state = state;
		this.popup = window;
	}

	public void onClick(View v) {
		state.visibility = "1";
		state.dismissPopup(popup);

	}
}
