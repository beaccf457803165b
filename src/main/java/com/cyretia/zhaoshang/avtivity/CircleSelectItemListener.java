package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * position indexes circleList directly, so the popup must list circles in that same order.
 */
class CircleSelectItemListener implements AdapterView.OnItemClickListener {
    final ActivityCircleTopic topic;

    CircleSelectItemListener(ActivityCircleTopic activityCircleTopic) {
        topic = activityCircleTopic;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("ActivityCircleTopic","circlename:" + topic.circleList.get(position).getTagname());
        // A non-empty circleExtra is what lets PublishClickListener pass its circle check.
        topic.circleExtra = topic.circleList.get(position).getTagname();
        topic.circleId = topic.circleList.get(position).getTagid();
        topic.myCircleText.setText(topic.circleExtra);
        topic.dismissPopup(topic.industryPopup);
    }
}
