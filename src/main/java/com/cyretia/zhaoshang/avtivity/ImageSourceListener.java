/*
 * Handles the gallery and camera choices of SelectPicPopup. Each checks a runtime permission, then
 * either starts the picker action or requests the permission, and in the latter case nothing is
 * picked on this click.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.cyretia.zhaoshang.clipimage.SelectPicPopup;

class ImageSourceListener implements SelectPicPopup.PickListener {

    final CircleActivity activity;

    ImageSourceListener(CircleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void galleryClick() {
        if(android.support.v4.content.ContextCompat.checkSelfPermission(activity,"android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED){
            // Request code 2 marks the gallery path, and code 1 below marks the camera path.
            ActivityCompat.requestPermissions(activity,new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},2);
        }else{
            activity.photoPicker.pickImage();
        }
    }

    @Override
    public void takeClick() {
        if(android.support.v4.content.ContextCompat.checkSelfPermission(activity,"android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED){
            // Only CAMERA is checked, but both the storage and camera permissions are requested.
            ActivityCompat.requestPermissions(activity,new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA"},1);
        }else{
            activity.photoPicker.takePhoto();
        }
    }
}
