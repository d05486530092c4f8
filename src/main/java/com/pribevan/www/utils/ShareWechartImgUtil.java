package com.pribevan.www.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 保存分享图片/视频到相册
 * <p>
 * Images are written as "&lt;name&gt;.jpg" into the public Pictures folder and announced to the
 * media scanner. Where the public folder cannot be written (Android 10 scoped storage), the file
 * goes to the app's own Pictures folder and a copy is put into the gallery through MediaStore.
 * Every saved path is recorded in PosterXQImgCache for the share dialogs.
 */
public class ShareWechartImgUtil {

    private static final String TAG = "ShareWechartImgUtil";
    /**
     * saveBitmapSize的文件大小上限(字节)
     */
    private static final int MAX_FILE_SIZE = 1024 * 1024;
    private static final int MIN_QUALITY = 30;

    private ShareWechartImgUtil() {
    }

    /**
     * 保存海报并分享到微信
     * <p>
     * The poster becomes the only entry of PosterXQImgCache and is then shared through ShareUtils.
     *
     * @param name 文件名(不含后缀)
     * @param type 1-微信好友,2-朋友圈
     */
    public static void saveBitmap(Activity activity, Bitmap bitmap, String name, int type) {
        if (bitmap == null) {
            ToastUtil.showShortToast("海报生成失败");
            return;
        }
        File file = save(activity, bitmap, compress(bitmap, 100), name);
        if (file == null) {
            ToastUtil.showShortToast("保存失败");
            return;
        }
        PosterXQImgCache cache = PosterXQImgCache.getInstance();
        cache.removeImgCache();
        cache.setImgCache(file.getAbsolutePath());
        List<String> paths = cache.getImgCache();
        new ShareUtils(activity, new Uri[]{Uri.fromFile(file)}, paths, type == 2 ? 1 : 0);
    }

    /**
     * 压缩保存图片到相册
     * <p>
     * The JPEG quality is lowered in steps until the file is at most {@link #MAX_FILE_SIZE}
     * (never below quality {@link #MIN_QUALITY}); the pixel size stays. The path is added to
     * PosterXQImgCache. Nothing is shared here; the callers always pass type 1.
     *
     * @param name 文件名(不含后缀)
     * @param type 1-微信好友,2-朋友圈
     */
    public static void saveBitmapSize(Activity activity, Bitmap bitmap, String name, int type) {
        if (bitmap == null) {
            Log.e(TAG, "saveBitmapSize: no bitmap");
            return;
        }
        int quality = 100;
        byte[] jpeg = compress(bitmap, quality);
        while (jpeg.length > MAX_FILE_SIZE && quality > MIN_QUALITY) {
            quality -= 10;
            jpeg = compress(bitmap, quality);
        }
        File file = save(activity, bitmap, jpeg, name);
        if (file != null) {
            PosterXQImgCache.getInstance().setImgCache(file.getAbsolutePath());
        }
    }

    /**
     * 视频下载完成后加入相册. May be called from a background thread.
     */
    public static void saveVideoFinish(Activity activity, File file) {
        if (file == null || !file.exists()) {
            return;
        }
        MediaScannerConnection.scanFile(activity.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, new String[]{"video/mp4"}, null);
    }

    private static byte[] compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * Writes the JPEG data and makes it visible in the gallery.
     *
     * @return the written file, null if nothing could be written
     */
    private static File save(Context context, Bitmap bitmap, byte[] jpeg, String name) {
        String fileName = (TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : name) + ".jpg";
        File publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(publicDir, fileName);
        if (write(jpeg, file)) {
            MediaScannerConnection.scanFile(context.getApplicationContext(),
                    new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            return file;
        }
        File ownDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (ownDir == null) {
            ownDir = context.getFilesDir();
        }
        file = new File(ownDir, fileName);
        if (!write(jpeg, file)) {
            return null;
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null);
        } catch (Exception e) {
            Log.e(TAG, "gallery insert failed", e);
        }
        return file;
    }

    private static boolean write(byte[] jpeg, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(jpeg);
            fos.flush();
            return true;
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "write " + file + " failed", e);
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
