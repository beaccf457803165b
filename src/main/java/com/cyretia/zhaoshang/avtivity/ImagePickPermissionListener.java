/*
 * Gates the picture popup's gallery and camera choices on runtime permissions before handing off
 * to the activity's imagePicker. If a needed permission is missing, it requests it with code 2 for
 * the gallery or 1 for the camera. Nothing is picked or shot in that call; what follows depends on
 * how the activity handles the request result.
 */
package com.cyretia.zhaoshang.avtivity;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.cyretia.zhaoshang.clipimage.SelectPicPopup;

class ImagePickPermissionListener implements SelectPicPopup.PickListener {

	final ActivityCircleSetting activity;

	ImagePickPermissionListener(ActivityCircleSetting activitycirclesetting) {
		activity = activitycirclesetting;
	}

	@Override
	public void galleryClick() {
		// A check result of 0 is PERMISSION_GRANTED, so any other value leads to a request instead
		// of opening the gallery.
		if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0)
			ActivityCompat.requestPermissions(activity, new String[] {
				"android.permission.WRITE_EXTERNAL_STORAGE"
			}, 2);
		else
			activity.imagePicker.pickImage();
	}

	@Override
	public void takeClick() {
		// Only the camera permission is checked here, but storage is requested along with it under
		// code 1.
		if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != 0)
			ActivityCompat.requestPermissions(activity, new String[] {
				"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"
			}, 1);
		else
			activity.imagePicker.takePhoto();
	}
}
