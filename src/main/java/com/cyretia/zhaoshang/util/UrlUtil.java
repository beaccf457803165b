package com.cyretia.zhaoshang.util;

/**
 * The image loader's disk cache key for an image URL; see CacheKeyUtil.
 */
public class UrlUtil {

    public static String toCacheUri(String url) {
        return CacheKeyUtil.getCacheKey(url);
    }
}
