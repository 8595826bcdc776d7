package com.pritarex.util;

import android.content.Context;

import java.io.File;

public class LocalUtils {
    public static File createFileDir(Context context, String name) {
        return null;
    }

    public static long getFileSize(File file) {
        return 0;
    }

    public static void delFile(File file, boolean keepRoot) {
    }

    public static boolean savePicture(Context context, String base64) {
        return false;
    }
}
