package com.cyretia.zhaoshang.util;

import com.google.gson.Gson;

/**
 * Parses the server's JSON into the beans, binding fields by name. The three names are one call:
 * callers use them interchangeably. Malformed JSON throws JsonSyntaxException.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> T parse(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T parseJson(String json, Class<T> cls) {
        return fromJson(json, cls);
    }
}
