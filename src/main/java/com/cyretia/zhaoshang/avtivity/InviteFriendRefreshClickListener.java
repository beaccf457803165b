package com.cyretia.zhaoshang.avtivity;

import android.view.View;

/**
 * Sends the chosen invitations (the save button of the invite screen).
 */
class InviteFriendRefreshClickListener implements View.OnClickListener {

	final ActivityInventFriend activity;

	InviteFriendRefreshClickListener(ActivityInventFriend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitInvites();
	}
}
