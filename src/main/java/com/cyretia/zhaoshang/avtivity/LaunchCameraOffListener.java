/*
 * Replaces the chooser screen with CameraActivity, with the "camera" extra set to false, using
 * zoom transitions.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.R;

class LaunchCameraOffListener implements View.OnClickListener {
    final ImageChooser chooser;

    LaunchCameraOffListener(ImageChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View v) {
        Intent cameraIntent = new Intent();
        cameraIntent.setClass(chooser, CameraActivity.class);
        // This flag is the only difference from the listener that passes true.
        cameraIntent.putExtra("camera", false);
        // finish() only schedules the close, so the start and transition calls below still take
        // effect.
        chooser.finish();
        chooser.startActivity(cameraIntent);
        chooser.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }
}
