package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.ImageView;

/**
 * Toggles one friend row's selection in checkedStates (keyed by the row position itself) and
 * updates its check image. Rows already invited have no entry and are not toggled.
 */
class InviteCheckClickListener implements View.OnClickListener {

	final ActivityInventFriend.InviteAdapter adapter;
	final int position;
	final ImageView inviteView;

	InviteCheckClickListener(ActivityInventFriend.InviteAdapter adapter, int position, ImageView inviteView) {
		this.adapter = adapter;
		this.position = position;
		this.inviteView = inviteView;
	}

	@Override
	public void onClick(View view) {
		Boolean checked = adapter.activity.checkedStates.get(position);
		if (checked == null)
			return;
		adapter.activity.checkedStates.put(position, !checked);
		adapter.activity.setInviteState(inviteView, !checked);
	}
}
