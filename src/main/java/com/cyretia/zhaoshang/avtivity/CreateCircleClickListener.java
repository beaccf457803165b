/*
 * When clicked, starts CreateCircle with an empty circleid extra and request code 1. The code
 * keeps this return apart from the topic-list launches, which use codes 3 and 4.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class CreateCircleClickListener implements View.OnClickListener {
    final MyCicle activity;

    CreateCircleClickListener(MyCicle activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent inTent = new Intent(activity, CreateCircle.class);
        inTent.putExtra("circleid", "");
        activity.startActivityForResult(inTent, 1);
    }
}
