/*
 * Finishes ActivitySearchCircleList when its bound view is clicked; it sets no result for the
 * caller.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

final class SearchCircleListCloseListener implements View.OnClickListener {

	final ActivitySearchCircleList activity;

	SearchCircleListCloseListener(ActivitySearchCircleList activitySearchCircleList) {
		this.activity = activitySearchCircleList;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
