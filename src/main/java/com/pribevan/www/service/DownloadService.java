/*
 * Started service that downloads an update from the "url" extra on a worker thread by calling
 * DownloadServiceNew.download. It shows the progress in a low-importance notification and replaces
 * it with a failure notice when download returns null. It then stops itself for this start only,
 * and is not restarted if the system kills it.
 */
package com.pribevan.www.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.pribevan.www.R;

/**
 * Started service that downloads the new version's APK from the "url" extra in the background, showing the
 * progress in a notification, and opens the installer when the file is complete.
 */
public class DownloadService extends Service {

    private static final String CHANNEL_ID = "download";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("url");
        final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are needed from Android 8.0; creating one that already exists again changes
            // nothing.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "更新下载", NotificationManager.IMPORTANCE_LOW));
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("正在下载新版本")
                .setOnlyAlertOnce(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result = DownloadServiceNew.download(DownloadService.this, url, new DownloadServiceNew.OnProgressListener() {
                    @Override
                    public void onProgress(float fraction) {
                        // Calls arrive on the main thread, posted by download. A fraction of 0.437
                        // gives 43, so the bar is at 43 of 100 and the text reads "43%".
                        int percent = (int) (fraction * 100);
                        manager.notify(NOTIFICATION_ID, builder.setProgress(100, percent, false).setContentText(percent + "%").build());
                    }
                });
                if (result == null) {
                    // setProgress(0, 0, false) removes the bar. On success, download posts
                    // onProgress(1f) instead, which leaves the bar at 100%.
                    manager.notify(NOTIFICATION_ID, builder.setProgress(0, 0, false).setContentTitle("下载失败").setContentText(null).build());
                }
                // This stops the service only if no later start has arrived since, because startId
                // is checked.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
