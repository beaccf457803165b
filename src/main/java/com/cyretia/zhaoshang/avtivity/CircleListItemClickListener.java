/*
 * Opens ActivityCircleInfo for the tapped search result, passing its tag id and marking the viewer
 * as neither host nor member.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class CircleListItemClickListener implements AdapterView.OnItemClickListener {

	final ActivitySearchCircleList activity;

	CircleListItemClickListener(ActivitySearchCircleList activitySearchCircleList) {
		this.activity = activitySearchCircleList;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ActivityCircleInfo.class);
		// position indexes activity.circles, the list CircleListCallback gives the adapter, so the
		// list and the adapter must stay in step.
		intent.putExtra("circleid", activity.circles.get(position).getTagid());
		intent.putExtra("ishost", "no");
		intent.putExtra("isjoin", "no");
		activity.startActivity(intent);
	}
}
