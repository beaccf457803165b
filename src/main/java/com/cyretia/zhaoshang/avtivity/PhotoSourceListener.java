/*
 * Handles the gallery and camera choices in SelectPicPopup by checking the needed runtime
 * permission first. If it is missing, the permission is requested with code 2 for the gallery or 1
 * for the camera, and the picker is not started in this call. Otherwise imagePicker opens
 * directly.
 */
package com.cyretia.zhaoshang.avtivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.cyretia.zhaoshang.clipimage.SelectPicPopup;

/**
 * 图片选择监听器
 */
class PhotoSourceListener implements SelectPicPopup.PickListener {
    final PersonActivity activity;

    PhotoSourceListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void galleryClick() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        } else {
            activity.imagePicker.pickImage();
        }
    }

    @Override
    public void takeClick() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Only CAMERA is checked, but storage and camera are requested together under code 1.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        } else {
            activity.imagePicker.takePhoto();
        }
    }
}
