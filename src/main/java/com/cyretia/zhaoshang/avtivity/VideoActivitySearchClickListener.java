/*
 * Click handler that opens BusinessVideoActivitySearch with an intent carrying no extras, leaving
 * the video screen open underneath it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class VideoActivitySearchClickListener implements View.OnClickListener {
    final BusinessVideoActivity2 activity;

    VideoActivitySearchClickListener(BusinessVideoActivity2 businessVideoActivity2) {
        this.activity = businessVideoActivity2;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, BusinessVideoActivitySearch.class);
        this.activity.startActivity(intent);
    }
}
