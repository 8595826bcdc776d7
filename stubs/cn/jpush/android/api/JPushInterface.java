// Stand-in for the JPush push service: init registers this device under a new id, kept across starts.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        if (getRegistrationID(context).isEmpty()) {
            prefs(context).edit().putString("regId", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /** The id given at init, "" before it. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("regId", "");
    }
}
