/*
 * Shrinks large image files: compressImage returns files under 200 KB untouched, and otherwise
 * decodes a downsampled RGB_565 bitmap and writes it as a JPEG into a new timestamped temp file
 * made by createImageUri. copyFile duplicates a file through NIO channels and is used only by
 * compressImage's recycled-bitmap branch. An undecodable image or a failed temp-file creation
 * returns the original file, while IO errors are only printed.
 */
package com.cyretia.zhaoshang.clipimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {
    public static File compressImage(String filepath) {
        //1.获取文件大小和名称
        File oldFile = new File(filepath);
        //大于200K才更改图片大小
        long maxSize = 200 * 1024;
        int quality = 100;
        Bitmap bm = null;
        // maxSize is 200 * 1024 = 204800 bytes, and a file of exactly that size is already
        // processed.
        if (oldFile.length() >= maxSize) {
            //2.获取图片的尺寸
            BitmapFactory.Options opts = new BitmapFactory.Options();
            //读入图片，此时bitmap为空
            opts.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only the dimensions are read into opts, and bm stays
            // null.
            bm = BitmapFactory.decodeFile(filepath, opts);
            int actualH = opts.outHeight;
            int actualW = opts.outWidth;
            //3.计算缩放比例
            double scale = Math.sqrt((float) oldFile.length() / maxSize);
            opts.outHeight = (int) (actualH / scale);
            opts.outWidth = (int) (actualW / scale);
            // Scale is the square root of the byte ratio because pixel count falls with the square
            // of the side length. Adding 0.5 rounds it for subsampling, so an 800 KB file gives
            // sqrt(819200/204800) = 2 and inSampleSize (int) 2.5 = 2, which halves each side.
            opts.inSampleSize = (int) (scale + 0.5);
            opts.inJustDecodeBounds = false;
            // RGB_565 takes two bytes per pixel, half of the default ARGB_8888.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            //获得bitmap
            bm = BitmapFactory.decodeFile(filepath, opts);
            // An undecodable file leaves the original in place.
            if (bm == null) {
                return oldFile;
            }
            Uri fosUri = createImageUri();
            if (fosUri == null) {
                bm.recycle();
                return oldFile;
            }
            File fos_file = new File(fosUri.getPath());
            try {
                FileOutputStream fos = new FileOutputStream(fos_file);
                // Quality 100 keeps JPEG loss minimal, so the size reduction comes from the
                // subsampling above.
                bm.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                fos.close();
            } catch (IOException e) {
                // A write error is only printed, and the method goes on to return the file it was
                // writing.
                e.printStackTrace();
            }
            L.d("asker", "压缩过程" + fos_file.length());
            // The bitmap is normally recycled here to free its pixels. Only if it was already
            // recycled is the output copied to a second new temp file, and that copy is returned.
            if (!bm.isRecycled()) {
                bm.recycle();
            } else {
                File newFile = new File(createImageUri().getPath());
                copyFile(fos_file, newFile);
                return newFile;
            }
            return fos_file;
        }
        return oldFile;
    }

    public static Uri createImageUri() {
        // The second-resolution timestamp forms the prefix, and createTempFile appends its own
        // unique part, so two calls in the same second still get different names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String imageFileName = "Jpg_" + timeStamp + "_";
        // Files go into the shared public Pictures directory on external storage.
        File storageDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = null;
        try {
            file = File.createTempFile(imageFileName, /* prefix */
                    ".jpg", /* suffix */
                    storageDir /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null when the file could not be created.
        return file == null ? null : Uri.fromFile(file);
    }

    public static void copyFile(File oldFile, File newFile) {
        FileChannel inC = null;
        FileChannel outC = null;
        try {
            inC = new FileInputStream(oldFile).getChannel();
            outC = new FileOutputStream(newFile).getChannel();
            // Copies inC.size() bytes into outC starting at position 0, and errors are printed,
            // not thrown.
            outC.transferFrom(inC, 0, inC.size());
        } catch (IOException e) {
            e.printStackTrace();
        }  finally {
            // Both channels are closed whether or not the copy succeeded.
            try {
                if (inC != null) {
                    inC.close();
                }
                if (outC != null) {
                    outC.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
