/*
 * Maps a JSON string onto an instance of the given class, using a new Gson on each call.
 */
package com.pritarex.util;

import com.google.gson.Gson;

public class JsonUtils {

    public static <T> T toBean(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
