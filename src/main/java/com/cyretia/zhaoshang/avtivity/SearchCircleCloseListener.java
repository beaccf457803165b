/*
 * Finishes ActivitySearchCircle when its bound view is clicked; it sets no result for the caller.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

final class SearchCircleCloseListener implements View.OnClickListener {

	final ActivitySearchCircle activity;

	SearchCircleCloseListener(ActivitySearchCircle activitySearchCircle) {
		this.activity = activitySearchCircle;
	}

	public void onClick(View v) {
		activity.finish();

	}
}
