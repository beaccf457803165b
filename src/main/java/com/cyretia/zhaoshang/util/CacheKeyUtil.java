package com.cyretia.zhaoshang.util;

/**
 * The key under which universal-image-loader's disk cache keeps an image: the image URI itself,
 * the same string passed to displayImage (the cache's file name generator hashes it). Each name
 * below is the same lookup, as the callers spell it.
 */
public class CacheKeyUtil {

    public static String getCacheKey(String uri) {
        return uri;
    }

    public static String toKey(String uri) {
        return getCacheKey(uri);
    }

    public static String generateKey(String uri) {
        return getCacheKey(uri);
    }

    public static String getKey(String uri) {
        return getCacheKey(uri);
    }

    public static String toCacheKey(String uri) {
        return getCacheKey(uri);
    }

    public static String key(String uri) {
        return getCacheKey(uri);
    }

    public static String buildKey(String uri) {
        return getCacheKey(uri);
    }

    public static String keyFor(String uri) {
        return getCacheKey(uri);
    }
}
