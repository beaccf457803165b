/*
 * Toggles the checked flag of one member row in ActivityCircleMemberManager's checkedMap when the
 * row's check image is clicked, then asks the activity to redraw that image. Map keys are
 * one-based, so the adapter position is shifted by one when looking up the entry.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.ImageView;

import java.util.Map;

class MemberCheckListener implements View.OnClickListener {

	final ImageView checkBox;
	final ActivityCircleMemberManager.MemberManagerAdapter holder;
	final int position;

	MemberCheckListener(ActivityCircleMemberManager.MemberManagerAdapter adapter, int pos, ImageView imageview) {
		holder = adapter;
		position = pos;
		checkBox = imageview;
	}

	@Override
	public void onClick(View view) {
		// toggle the checked state of the entry for this row
		java.util.Iterator iterator = holder.activity.checkedMap.entrySet().iterator();
		do {
			if (!iterator.hasNext())
				return;
			Map.Entry entry = (Map.Entry) iterator.next();
			Integer pos = (Integer) entry.getKey();
			Boolean check = (Boolean) entry.getValue();
			// For position 0 the matching key is 1. The put replaces an existing key's value and
			// does not change the key set being iterated. If no key matches, nothing changes.
			if (position + 1 == pos)
			{
				holder.activity.checkedMap.put(position + 1, Boolean.valueOf(!check.booleanValue()));
				holder.activity.updateCheckState(checkBox, !check.booleanValue());
			}
		} while (true);
	}
}
