/*
 * A started-only service: the static helpers start and stop it with explicit intents, and onBind
 * returns null, so clients cannot bind to it.
 */
package com.pritarex.rtccall;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

// 登录通话后保持通话会话
public class CallService extends Service {
    public static void start(Context context) {
        context.startService(new Intent(context, CallService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, CallService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
