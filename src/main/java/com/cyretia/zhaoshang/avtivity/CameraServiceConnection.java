/*
 * Links the activity to the recognition service: on connect the binder is cast to
 * RecogService.recogBinder and stored on the activity, with a failed cast only logged; on
 * disconnect the activity's serviceConnection field is set to null.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import dalbelia.BusinessCard.android.RecogService;

class CameraServiceConnection implements ServiceConnection {
    final CameraActivity activity;

    CameraServiceConnection(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    public void onServiceDisconnected(ComponentName componentName) {
        this.activity.serviceConnection = null;
    }

    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            this.activity.recogBinder = (RecogService.recogBinder) iBinder;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
