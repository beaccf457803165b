/*
 * Opens ActivityTopicDetial for a tapped topic, passing its tid and the list's circleId, and
 * starts it for a result.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class TopicItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityTopicList activity;

    TopicItemClickListener(ActivityTopicList topiList) {
        activity = topiList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Log.i("ActivityTopicList", i + "");
        Intent intent = new Intent(activity, ActivityTopicDetial.class);
        // Position i is shifted down by one, so list row 1 maps to topics.get(0) and row 3 opens
        // topics.get(2).
        intent.putExtra("tid", activity.topics.get(i - 1).getTid());
        intent.putExtra("circleid", activity.circleId);
        // Request code 5 lets this list tell the detail screen's result apart in onActivityResult.
        activity.startActivityForResult(intent, 5);
    }

}
