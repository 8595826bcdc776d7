/*
 * File helpers: a cache subfolder, recursive size and delete, and saving a base64 image into the
 * public Pictures folder followed by a media-scan broadcast.
 */
package com.pritarex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LocalUtils {

    /**
     * 缓存目录下的文件夹
     */
    public static File createFileDir(Context context, String name) {
        // If the folder already exists, it is returned unchanged.
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    /**
     * 文件或文件夹大小（字节）
     */
    public static long getFileSize(File file) {
        // listFiles returns null for a plain file or an unreadable path, so those count by their
        // own length; an empty folder adds up to 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    /**
     * 删除文件夹中的内容，keepRoot 为 false 时连同文件夹本身
     */
    public static void delFile(File file, boolean keepRoot) {
        // Children are always deleted in full. keepRoot applies only to the top folder, so
        // delFile(dir, true) empties dir but keeps it.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delFile(child, false);
            }
        }
        if (!keepRoot) {
            file.delete();
        }
    }

    /**
     * 保存 base64 图片（可带 data: 前缀）到相册
     */
    public static boolean savePicture(Context context, String base64) {
        String type = "jpg";
        // For "data:image/png;base64,..." the text between the first '/' and the first ';' gives
        // "png", and everything after the first comma is decoded. Without a usable '/' and ';' the
        // type stays "jpg".
        if (base64.startsWith("data:")) {
            int comma = base64.indexOf(',');
            int slash = base64.indexOf('/');
            int semicolon = base64.indexOf(';');
            if (slash > 0 && semicolon > slash) {
                type = base64.substring(slash + 1, semicolon);
            }
            // With no comma, indexOf gives -1 and substring(0) keeps the whole string.
            base64 = base64.substring(comma + 1);
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, System.currentTimeMillis() + "." + type);
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which is caught
            // below and returned as false.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            if (bytes.length == 0) {
                return false;
            }
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
        } catch (IllegalArgumentException | IOException e) {
            return false;
        }
        // Asks the media scanner to index the new file so it appears in the gallery.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
