package com.cyretia.zhaoshang.avtivity;

import android.graphics.Bitmap;

/**
 * Holds the last card image handed to recognition: either a preview frame (NV21 bytes with its
 * size) or a captured bitmap, with the recognition type ("12" for business cards).
 */
class CardImageHolder {
    static byte[] nv21;
    static int width;
    static int height;
    static Bitmap bitmap;
    static String type;

    CardImageHolder(byte[] nv21, int width, int height, String type) {
        CardImageHolder.nv21 = nv21;
        CardImageHolder.width = width;
        CardImageHolder.height = height;
        CardImageHolder.bitmap = null;
        CardImageHolder.type = type;
    }

    CardImageHolder(Bitmap bmp, String type) {
        CardImageHolder.nv21 = null;
        CardImageHolder.bitmap = bmp;
        CardImageHolder.width = bmp == null ? 0 : bmp.getWidth();
        CardImageHolder.height = bmp == null ? 0 : bmp.getHeight();
        CardImageHolder.type = type;
    }
}
