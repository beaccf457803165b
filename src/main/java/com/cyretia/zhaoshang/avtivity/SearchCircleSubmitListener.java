/*
 * Checks the search box and, if it holds text, opens ActivitySearchCircleList with that text as
 * the "content" extra.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class SearchCircleSubmitListener implements View.OnClickListener {

	final ActivitySearchCircle activity;

	SearchCircleSubmitListener(ActivitySearchCircle activitySearchCircle) {
		this.activity = activitySearchCircle;
	}

	public void onClick(View v) {
		// Input is trimmed first, so text of only spaces counts as empty and shows the
		// empty-search toast instead of starting a search.
		String searchInput=activity.searchInput.getText().toString().trim();
		if(TextUtils.isEmpty(searchInput)){
			Toast.makeText(activity, "搜索内容不能为空！", Toast.LENGTH_SHORT).show();
		}else{
			Intent intent = new Intent(activity,ActivitySearchCircleList.class);
			intent.putExtra("content",searchInput);
			activity.startActivity(intent);
		}
	}
}
