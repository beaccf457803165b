/*
 * Click handler that forwards any click to MyMettingActivity.switchToNextCamera without inspecting
 * the clicked view.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class SwitchCameraListener implements View.OnClickListener {
    final MyMettingActivity activity;

    SwitchCameraListener(MyMettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchToNextCamera();
    }
}
