/*
 * Process-wide singleton that puts a downsampled bitmap into an ImageView: display builds a key
 * from path and size, reuses a cached bitmap or decodes the file, and caches what it decodes.
 */
package com.cyretia.zhaoshang.phonepicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Shows local picture files as thumbnails, decoded at about the requested size and kept in a
 * small memory cache.
 */
public class PhotoLoader {

    private static PhotoLoader instance;

    /**
     * Bounded at 4 MiB of bitmap bytes: a 300x300 ARGB_8888 thumbnail is 360,000 bytes, so about
     * 11 fit.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private PhotoLoader() {
    }

    public static synchronized PhotoLoader getInstance() {
        if (instance == null) {
            instance = new PhotoLoader();
        }
        return instance;
    }

    public void display(String path, ImageView view, int width, int height) {
        if (path == null) {
            return;
        }
        // The size is in the key, so one file shown at two sizes is cached twice.
        String key = path + "@" + width + "x" + height;
        Bitmap bitmap = cache.get(key);
        if (bitmap == null) {
            bitmap = decode(path, width, height);
            if (bitmap != null) {
                cache.put(key, bitmap);
            }
        }
        // A failed decode leaves the view's current image as it is.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (width > 0 && height > 0) {
            // Doubles while the halved picture still covers the request on both sides: 4000x3000
            // for 300x300 stops at sample 8, giving 500x375; a size of 0 or less decodes at full
            // size.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
