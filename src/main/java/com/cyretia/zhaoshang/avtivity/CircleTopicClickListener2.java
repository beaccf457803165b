/*
 * When clicked, starts ActivityCircleTopic with an empty circleId extra and does not wait for a
 * result.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class CircleTopicClickListener2 implements View.OnClickListener {
    final MyCicle activity;

    CircleTopicClickListener2(MyCicle activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActivityCircleTopic.class);
        intent.putExtra("circleId", "");
        activity.startActivity(intent);
    }
}
