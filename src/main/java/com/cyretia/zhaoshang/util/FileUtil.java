package com.cyretia.zhaoshang.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.nio.channels.FileLock;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the camera and card screens (picture sizes, sampling, file names, picked image paths)
 * and the player's time text.
 */
public class FileUtil {

    public FileUtil() {
    }

    /** Milliseconds as mm:ss, or HH:mm:ss from one hour on. */
    public String formatTime(int millis) {
        int totalSeconds = millis / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static boolean is64BitCpu() {
        return Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    /**
     * The picture sizes listed as "WxH,WxH,..." in the camera's "picture-size-values"; the
     * camera's supported sizes when that value is missing.
     */
    public static List<Camera.Size> getPictureSizes(String pictureSizeValues, Camera camera) {
        if (pictureSizeValues == null || pictureSizeValues.length() == 0) {
            return camera.getParameters().getSupportedPictureSizes();
        }
        List<Camera.Size> sizes = new ArrayList<Camera.Size>();
        for (String value : pictureSizeValues.split(",")) {
            String[] wh = value.trim().split("x");
            if (wh.length == 2) {
                try {
                    sizes.add(camera.new Size(Integer.parseInt(wh[0].trim()), Integer.parseInt(wh[1].trim())));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return sizes;
    }

    /**
     * A power-of-two sample size for decoding, so that the picture has at most maxNumOfPixels
     * pixels and its shorter side is at least minSideLength (-1: no limit). Always at least 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128
                : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        int initialSize;
        if (upperBound < lowerBound) {
            initialSize = lowerBound;
        } else if (maxNumOfPixels == -1 && minSideLength == -1) {
            initialSize = 1;
        } else if (minSideLength == -1) {
            initialSize = lowerBound;
        } else {
            initialSize = upperBound;
        }
        int sampleSize = 1;
        while (sampleSize < initialSize) {
            sampleSize <<= 1;
        }
        return sampleSize;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** A name made of the current time, e.g. 20160628140501. */
    public static String generateFileName() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    public static String getFileName() {
        return generateFileName();
    }

    /**
     * Called with the lock the caller just took on the file's channel. The lock is held by that
     * channel for as long as the caller writes; nothing more is needed here.
     */
    public static void lockFile(FileLock lock, File file) {
    }

    /** The file path behind a picked picture's Uri (content: or file:). */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path != null ? path : uri.getPath();
    }
}
