package com.cyretia.zhaoshang.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo or picks one from the gallery for an avatar or a circle picture. The picture is
 * copied to <storage>/imageloader/img/<name>clip_temp.jpg and that path is handed to the
 * listener. The screens pass every activity result here and set the listener only afterwards, so
 * a path that arrives before the listener is kept and delivered when the listener is set.
 */
public class ImagePicker {
    private static final int REQUEST_CAMERA = 0x1a01;
    private static final int REQUEST_GALLERY = 0x1a02;

    public interface PathCallback {
        void onPathResult(String path);
    }

    final Activity activity;
    /** Put before "clip_temp" in the file name; the current time when null or empty. */
    private final String name;
    private PathCallback listener;
    private String pendingPath;

    public ImagePicker(Activity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    public void takePhoto() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void openGallery() {
        pickImage();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = null;
        if (requestCode == REQUEST_CAMERA) {
            Bundle extras = data.getExtras();
            Object photo = extras == null ? null : extras.get("data");
            if (photo instanceof Bitmap) {
                path = BitmapUtil.saveBitmap((Bitmap) photo, newPicturePath()).getAbsolutePath();
            }
        } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            path = copyPicture(data.getData());
        }
        if (path != null) {
            pendingPath = path;
            deliver();
        }
    }

    public void setResultListener(PathCallback listener) {
        this.listener = listener;
        deliver();
    }

    private void deliver() {
        if (listener != null && pendingPath != null) {
            String path = pendingPath;
            pendingPath = null;
            listener.onPathResult(path);
        }
    }

    private String newPicturePath() {
        String root = StorageUtil.getStoragePath() != null ? StorageUtil.getStoragePath()
                : activity.getFilesDir().getAbsolutePath();
        String prefix = (name == null || name.length() == 0) ? String.valueOf(System.currentTimeMillis()) : name;
        File dir = new File(root + "/imageloader/img");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, prefix + "clip_temp.jpg").getAbsolutePath();
    }

    /** Copies the picked picture into the app's picture folder; null if it cannot be read. */
    private String copyPicture(Uri uri) {
        String path = newPicturePath();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(path);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
