/*
 * Stores and reads small settings in the private "camera_config" preferences file. put writes a
 * Boolean as a boolean and any other value as its string form, and saves with apply, so the write
 * to disk is asynchronous.
 */
package com.cyretia.zhaoshang.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Camera settings (isAutoRecog, isOpenFlash) kept in one private preferences file.
 */
public class SharedPrefUtil {
    private static final String FILE_NAME = "camera_config";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A null value is stored as the text "null"; getBoolean can read back only values that
            // were stored as Boolean.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
