/*
 * Posts and cancels the APK download progress notification. Each progress call makes sure the
 * channel exists on Android 8.0 and above, then posts the notification again under one fixed ID. A
 * later update replaces the earlier one, and cancelNotification removes it by that ID.
 */
package com.torvotix.greenjoy.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.torvotix.greenjoy.R;

public class MyNotificationUtils {

    private static final String CHANNEL_ID = "apk_download";

    /**
     * 显示/更新 APK 下载进度通知；通知 id 为 R.mipmap.ic_download，DownloadService 下载完成时用它取消
     */
    public static void showNotificationProgressApkDown(Context context, int progress) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created on each call; creating a channel whose ID already exists does not make a
            // second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // The maximum of 100 makes progress a percentage; setOnlyAlertOnce keeps repeated updates
        // from alerting again, and setOngoing stops the user swiping it away.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_download)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(progress + "%")
                .setProgress(100, progress, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        manager.notify(R.mipmap.ic_download, builder.build());
    }

    public static void cancelNotification(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Pass R.mipmap.ic_download to remove the progress notification posted above.
        manager.cancel(id);
    }
}
