/*
 * Opens ActivityCircleInfo for the circle that the shown topic belongs to. It passes the tag id
 * and tag name read from the loaded topicDetail at click time.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class CircleEntryClickListener implements View.OnClickListener {

    final TopicDetailCallback callback;

    CircleEntryClickListener(TopicDetailCallback argument) {
        callback = argument;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(callback.activity, ActivityCircleInfo.class);
        intent.putExtra("circleid", callback.activity.topicDetail.getInfo().getTagid());
        // ishost and isjoin are sent as the string "no", not as booleans, so the receiver must
        // read them with getStringExtra.
        intent.putExtra("ishost", "no");
        intent.putExtra("isjoin", "no");
        intent.putExtra("tagname", callback.activity.topicDetail.getInfo().getTagname());
        callback.activity.startActivity(intent);
    }

}
