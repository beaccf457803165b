/*
 * Auto-focus result handler that sets the activity's unusedFlag to true only when focusing
 * succeeds; a failed focus leaves the flag unchanged.
 */
package com.cyretia.zhaoshang.avtivity;

import android.hardware.Camera;

class CameraAutoFocusCallback implements Camera.AutoFocusCallback {
    final CameraActivity activity;

    CameraAutoFocusCallback(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    public void onAutoFocus(boolean z, Camera camera) {
        if (z) {
            this.activity.unusedFlag = true;
        }
    }
}
