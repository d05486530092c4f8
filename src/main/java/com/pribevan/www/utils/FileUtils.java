package com.pribevan.www.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /**
     * Bitmap转File
     * <p>
     * Writes the bitmap as JPEG into the app's temporary folder (java.io.tmpdir, which Android
     * points at the app cache folder) under exactly the given name, replacing an older file of
     * that name. A null bitmap, or a failed write, gives an empty file, so the returned File is
     * never null.
     *
     * @param bitmap 图片
     * @param name   文件名
     */
    public static File getFile(Bitmap bitmap, String name) {
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            fos.flush();
        } catch (IOException e) {
            Log.e(TAG, "getFile failed", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }
}
