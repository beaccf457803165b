/*
 * Opens ActivityTopicList for the tapped joined circle. It passes the circle's name, its id, and
 * whether the user hosts it, then waits for a result with request code 3.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class CircleItemClickListener implements AdapterView.OnItemClickListener {
    final MyCicle activity;

    CircleItemClickListener(MyCicle activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ActivityTopicList.class);
        // Grade "9" sends ishost "yes"; any other grade, including null, sends "no".
        if ("9".equals(activity.joinedList.get(position).getGrade())) {
            intent.putExtra("ishost", "yes");
        } else {
            intent.putExtra("ishost", "no");
        }
        intent.putExtra("tagname", activity.joinedList.get(position).getTagname());
        Log.i("MyCicle", activity.joinedList.get(position).getTagid());
        intent.putExtra("circleid", activity.joinedList.get(position).getTagid());
        activity.startActivityForResult(intent, 3);
    }
}
