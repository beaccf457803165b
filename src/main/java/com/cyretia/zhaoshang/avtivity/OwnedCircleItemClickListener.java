/*
 * Opens ActivityTopicList for a tapped entry of createdList, always with ishost "yes", passing the
 * circle's id and name. Request code 4 keeps this return apart from joined-circle taps, which use
 * 3.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OwnedCircleItemClickListener implements AdapterView.OnItemClickListener {
    final MyCicle activity;

    OwnedCircleItemClickListener(MyCicle activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent2 = new Intent(activity, ActivityTopicList.class);
        intent2.putExtra("ishost", "yes");
        intent2.putExtra("circleid", activity.createdList.get(position).getTagid());
        intent2.putExtra("tagname", activity.createdList.get(position).getTagname());
        activity.startActivityForResult(intent2, 4);
    }
}
