/*
 * Prepares pictures for a post on a background runnable. It first deletes temporary files left by
 * earlier runs. It then compresses each chosen picture into imagePath and attaches it to the
 * activity's postBuilder. Finally it signals the activity's handler with message 1.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.cyretia.zhaoshang.util.BitmapUtil;

import java.io.File;

class PublishPicturesTask implements Runnable {
	final PublishSubmitClickListener publisher;

	PublishPicturesTask(PublishSubmitClickListener listener) {
		this.publisher = listener;
	}

	public void run() {
		if (publisher.activity.picPaths.size() != 0) {
			for (int i = 0; i < publisher.activity.picPaths.size(); i++) {
				BitmapUtil.deleteFile(publisher.activity.picPaths.get(i), publisher.activity);
			}
		}
		publisher.activity.endTime = SystemClock.currentThreadTimeMillis();
		for (int i = 0; i < publisher.activity.picList.size(); i++) {
			// Entries equal to the placeholder "默认" are skipped. Names still use the list index,
			// so index 2 always gives picture2.jpg and form field pic3, even if earlier slots were
			// skipped.
			if (!publisher.activity.picList.get(i).equals("默认")) {
				File file;
				String path = publisher.activity.imagePath + "/picture" + i
						+ ".jpg";
				Bitmap bitmap = BitmapUtil.getBitmap(publisher.activity.picList
						.get(i));
				Bitmap b = BitmapUtil.compressBitmap(bitmap);
				file = BitmapUtil.saveBitmap(b, path);
				// The upload file name is the last path segment of the source path:
				// /sdcard/DCIM/a.jpg gives a.jpg.
				publisher.activity.postBuilder.addFile(
						"pic" + (i + 1),
						publisher.activity.picList.get(i).split("/")[publisher.activity.picList
								.get(i).split("/").length - 1], file);
				publisher.activity.picPaths.add(path);
			}
		}
		// The message is sent only after every file has been added to postBuilder.
		publisher.activity.handler.sendEmptyMessage(1);
	}
}
