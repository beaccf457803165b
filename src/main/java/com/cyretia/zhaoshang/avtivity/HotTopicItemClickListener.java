package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail screen for a tapped hot topic. Row 0 is the list header, so row i maps to
 * topicItems.get(i - 1). The circle id must be non-empty, or the detail screen loads a trend.
 */
class HotTopicItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityHotTopic activity;

    HotTopicItemClickListener(ActivityHotTopic activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity, ActivityTopicDetial.class);
        intent.putExtra("tid", activity.topicItems.get(i - 1).getTid());
        intent.putExtra("circleid", activity.topicItems.get(i - 1).getTagid());
        activity.startActivityForResult(intent, 5);
    }
}
