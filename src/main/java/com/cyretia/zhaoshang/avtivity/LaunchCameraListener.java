/*
 * Replaces the chooser screen with CameraActivity, with the "camera" extra set to true, using zoom
 * transitions.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.R;

class LaunchCameraListener implements View.OnClickListener {
    final ImageChooser chooser;

    LaunchCameraListener(ImageChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View v) {
        Intent cameraIntent = new Intent();
        cameraIntent.setClass(chooser, CameraActivity.class);
        // This flag is the only difference from the listener that passes false.
        cameraIntent.putExtra("camera", true);
        // finish() only schedules the close, so the calls below still run on this activity.
        chooser.finish();
        chooser.startActivity(cameraIntent);
        chooser.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }
}
