/*
 * Bound service that starts a download from the "download_url" extra when a client binds, and
 * hands out itself through DownloadBinder so the client can attach a progress listener. The static
 * download method is shared with DownloadService. It streams the file to "update.apk" in the app's
 * external Downloads folder and posts progress to the main thread in steps of at least 1%. Once
 * the file is closed it posts 1f, then opens the installer. The last fraction reported is kept, so
 * a listener attached late is brought up to date at once.
 */
package com.pribevan.www.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bound service that downloads the new version's APK from the "download_url" extra, reports the fraction done to
 * its listener on the main thread, and opens the installer when the file is complete.
 */
public class DownloadServiceNew extends Service {

    public interface OnProgressListener {
        void onProgress(float fraction);
    }

    public class DownloadBinder extends Binder {
        public DownloadServiceNew getService() {
            return DownloadServiceNew.this;
        }
    }

    private final DownloadBinder binder = new DownloadBinder();
    private volatile OnProgressListener onProgressListener;
    /** The last fraction reported, handed to a listener set after it (the connection may arrive late). */
    private float fraction = -1f;

    /**
     * The listener is replaced, not added to, so only the last client set here gets updates.
     */
    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        if (fraction >= 0f) {
            onProgressListener.onProgress(fraction);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Android calls onBind once for a given intent and reuses the binder, so binding again
        // with the same intent does not start a second download.
        final String url = intent.getStringExtra("download_url");
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(DownloadServiceNew.this, url, new OnProgressListener() {
                    @Override
                    public void onProgress(float fraction) {
                        // Runs on the main thread, as download posts every callback there. The
                        // fraction is stored before being forwarded so setOnProgressListener can
                        // replay it.
                        DownloadServiceNew.this.fraction = fraction;
                        if (onProgressListener != null) {
                            onProgressListener.onProgress(fraction);
                        }
                    }
                });
            }
        }).start();
        return binder;
    }

    /**
     * Downloads the APK to the app's download folder, reporting the fraction done on the main thread, then opens
     * the installer. Returns the file, or null when the download failed.
     */
    static File download(final Context context, String url, final OnProgressListener progress) {
        Handler main = new Handler(Looper.getMainLooper());
        // A fixed name, so each download overwrites the previous file.
        final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // This is -1 when the server sends no length. The fraction is then 0 throughout, so 0
            // is reported once and nothing more until the final 1f.
            long length = connection.getContentLengthLong();
            long done = 0;
            // Starting at -1 makes the first chunk always produce a report.
            float reported = -1f;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    final float fraction = length > 0 ? (float) done / length : 0f;
                    // With a length of 1,000,000, the first 8192-byte chunk gives 0.008192 and is
                    // reported; the next report needs at least 0.018192. Values of 1 are held
                    // back, so the final post below is the only 1f and comes just before the
                    // installer opens.
                    if (fraction - reported >= 0.01f && fraction < 1f) {
                        reported = fraction;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                progress.onProgress(fraction);
                            }
                        });
                    }
                }
            }
            // Posted after try-with-resources has closed both streams, so the installer sees the
            // complete file. The same main-thread runnable reports 1f first.
            main.post(new Runnable() {
                @Override
                public void run() {
                    progress.onProgress(1f);
                    install(context, file);
                }
            });
            // Returned at once, so the installer opens after this method has already returned.
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // The partial file is removed and null is returned, which DownloadService shows as a
            // failure.
            file.delete();
            return null;
        }
    }

    private static void install(Context context, File apk) {
        // A content URI is used because a file URI cannot be shared with another app from Android
        // 7.0. The authority is the package name plus ".fileprovider".
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the context may be a service, not an activity. The read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
