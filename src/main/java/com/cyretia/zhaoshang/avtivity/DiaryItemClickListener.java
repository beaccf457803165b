/*
 * Opens the topic detail screen for the tapped diary entry and expects a result under request code
 * 2.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class DiaryItemClickListener implements AdapterView.OnItemClickListener {

    final CircleDiaryActivity activity;

    DiaryItemClickListener(CircleDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        Log.i("CircleDiaryActivity", "position:" + position);

        Intent intent = new Intent(activity, ActivityTopicDetial.class);
        // position indexes activity.diaries directly, so that list must be in the same order as
        // the rows shown.
        intent.putExtra("tid", activity.diaries.get(position).getId());
        // Only entries of type "huati" pass their tag id as the circle id; every other type passes
        // an empty string, so the extra is always present.
        if ("huati".equals(activity.diaries.get(position).getType())) {
            intent.putExtra("circleid", activity.diaries.get(position).getTagid());
        } else {
            intent.putExtra("circleid", "");
        }
        intent.putExtra("uid", activity.diaries.get(position).getUid());
        activity.startActivityForResult(intent, 2);
    }
}
