/*
 * Empties the search field of ActivitySearchCircle when clicked; it starts no search and changes
 * nothing else.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

final class SearchClearClickListener implements View.OnClickListener {

	final ActivitySearchCircle activity;

	SearchClearClickListener(ActivitySearchCircle activitySearchCircle) {
		this.activity = activitySearchCircle;
	}

	public void onClick(View v) {
		activity.searchInput.setText("");
	}
}
