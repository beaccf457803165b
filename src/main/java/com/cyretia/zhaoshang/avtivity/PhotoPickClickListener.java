/*
 * Opens the photo picker from the topic screen with the camera entry shown, select mode 1 and
 * request code 1. The result comes back through the activity's onActivityResult.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.phonepicker.PhotoPickerActivity;

import java.util.List;

class PhotoPickClickListener implements View.OnClickListener {
    final ActivityCircleTopic topic;
    final List photos;

    PhotoPickClickListener(ActivityCircleTopic activityCircleTopic, List photos) {
        this.topic = activityCircleTopic;
        this.photos = photos;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(topic, PhotoPickerActivity.class);
        intent1.putExtra("is_show_camera", true);
        intent1.putExtra("select_mode", 1);
        // Caps the new selection so the total stays at ten, e.g. with 3 entries in photos, max_num
        // is 7.
        intent1.putExtra("max_num", 10-photos.size());
        topic.startActivityForResult(intent1,1);
    }
}
