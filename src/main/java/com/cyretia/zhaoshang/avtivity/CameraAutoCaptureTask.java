/*
 * Timer task that, when the activity still holds a camera, clears unusedFlag and asks it to
 * auto-focus, catching and logging any exception so the Timer thread keeps running.
 */
package com.cyretia.zhaoshang.avtivity;

import java.util.TimerTask;

class CameraAutoCaptureTask extends TimerTask {
    final CameraActivity activity;

    CameraAutoCaptureTask(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    public void run() {
        if (this.activity.camera != null) {
            try {
                this.activity.unusedFlag = false;
                this.activity.autoFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
