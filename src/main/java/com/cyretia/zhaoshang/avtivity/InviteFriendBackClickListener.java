/*
 * Click handler for the invite screen's back control; it finishes the activity it holds.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

/**
 * Closes the invite screen without sending anything.
 */
class InviteFriendBackClickListener implements View.OnClickListener {

	final ActivityInventFriend activity;

	InviteFriendBackClickListener(ActivityInventFriend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
