/*
 * Launches PhotoPickerActivity for a result under request code 1, with the camera shown and
 * selection mode 1.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.phonepicker.PhotoPickerActivity;

import java.util.List;

final class PickPhotoClickListener implements View.OnClickListener {

	final ActivityPublishState activity;
	final List selectedPhotos;

	PickPhotoClickListener(ActivityPublishState activity,
			List selectedPhotos) {
		this.activity = activity;
		this.selectedPhotos = selectedPhotos;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity,PhotoPickerActivity.class);
		intent.putExtra("is_show_camera",true);
		intent.putExtra("select_mode",1);
		// The cap keeps the total at ten: with 3 photos already selected, max_num is 7.
		intent.putExtra("max_num",10-selectedPhotos.size());
		activity.startActivityForResult(intent,1);
	}
}
