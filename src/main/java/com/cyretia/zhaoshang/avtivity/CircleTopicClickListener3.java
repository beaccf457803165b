/*
 * Opens the topic list screen for the current circle when tapped.
 */
package com.cyretia.zhaoshang.avtivity;

import com.cyretia.zhaoshang.bean.CircleDetial;

class CircleTopicClickListener3 implements android.view.View.OnClickListener {
    final CircleInfoCallback2 holder;
    final CircleDetial detail;

    CircleTopicClickListener3(CircleInfoCallback2 holder, CircleDetial detail) {
        super();
        this.holder = holder;
        this.detail = detail;
    }

    public void onClick(android.view.View view) {
        // The host flag comes from the circle detail captured when the listener was built, while
        // circle id and tag name are read from the activity at click time.
        android.content.Intent intent = new android.content.Intent(holder.activity, ActivityTopicList.class);
        intent.putExtra("ishost", detail.getData().getIszhu());
        intent.putExtra("circleid", holder.activity.circleId);
        intent.putExtra("tagname", holder.activity.tagName);
        holder.activity.startActivity(intent);
    }
}
