/*
 * Turns the camera's JPEG bytes into a bitmap on CameraActivity, saves it as a JPEG file and
 * starts card recognition on that file. The picture is decoded twice to downsample it, capped at
 * 2048 pixels wide, and its final size is stored in pictureWidth and pictureHeight. The camera is
 * released only after the file is written, and BusinessCardRecognizer receives the saved path.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.util.FileUtil;
import com.cyretia.zhaoshang.util.StorageUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

class CameraPictureCallback implements Camera.PictureCallback {
    final CameraActivity activity;

    CameraPictureCallback(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    public void onPictureTaken(byte[] bArr, Camera camera) {
        // The first decode reads only the bounds, so no pixels are allocated;
        // calculateInSampleSize then derives the sample factor from those bounds with the limits
        // -1 and 3145728.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
        options.inSampleSize = FileUtil.calculateInSampleSize(options, -1, 3145728);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        this.activity.bitmap = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
        // Scale wide pictures down to a width of 2048 pixels, keeping the aspect ratio
        if (this.activity.bitmap.getWidth() > 2048) {
            // Integer arithmetic keeps the aspect ratio: a 3000 by 4000 picture becomes 2048 wide
            // and 4000 * 2048 / 3000 = 2730 high.
            this.activity.bitmap = FileUtil.scaleBitmap(this.activity.bitmap, 2048, (this.activity.bitmap.getHeight() * 2048) / this.activity.bitmap.getWidth());
        }
        this.activity.pictureWidth = this.activity.bitmap.getWidth();
        this.activity.pictureHeight = this.activity.bitmap.getHeight();
        new CardImageHolder(this.activity.bitmap, "12");
        // Without a storage path, the app's private files directory is used instead.
        if (StorageUtil.getStoragePath() != null) {
            this.activity.lastText = StorageUtil.getStoragePath();
        } else {
            this.activity.lastText = this.activity.getFilesDir().getAbsolutePath();
        }
        // imageDir and imagePath are static fields of CameraActivity, so the last saved path is
        // visible to all of its instances.
        CameraActivity.imageDir = this.activity.lastText + "/imageloader/card";
        File file = new File(CameraActivity.imageDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            CameraActivity.imagePath = CameraActivity.imageDir + "/" + FileUtil.generateFileName() + ".jpg";
            // apply() writes the path under "camera_path" without blocking this callback.
            this.activity.prefs.edit().putString("camera_path", CameraActivity.imagePath).apply();
            Log.e("aaaaaaa", "图片地址：====" + CameraActivity.imagePath);
            File file2 = new File(CameraActivity.imagePath);
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file2));
            this.activity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The camera is released before recognition starts and after the file has been flushed
            // and closed.
            this.activity.releaseCamera();
            new BusinessCardRecognizer(1, this.activity).startRecognitionActivity(null, this.activity.previewSize, this.activity.pictureWidth, this.activity.pictureHeight, CameraActivity.imagePath);
        } catch (Exception e) {
            // Any failure while writing the file or starting recognition shows the noFoundProgram
            // message and logs the stack trace.
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.noFoundProgram) + "dalbelia.bucard", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
