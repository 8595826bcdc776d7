/*
 * Reads and writes string values in one private SharedPreferences file named "data". A missing key
 * reads as "", and writes go through apply, which saves to disk in the background.
 */
package com.pritarex.util;

import android.content.Context;

public class DataStorage {

    private static final String NAME = "data";

    public static String getData(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setData(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
