/*
 * Started service that downloads an APK from the URL in the "url" extra into the app cache
 * directory, naming the file after the URL's last path segment. A notification shows the progress.
 * On success the notification is cancelled and the system installer is launched with the file; on
 * failure an error toast is shown. The service stops itself after either outcome.
 */
package com.torvotix.greenjoy.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.observer.DownloadListener;
import com.torvotix.greenjoy.utils.FileUtils;
import com.torvotix.greenjoy.utils.MyNotificationUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.briviro.baselib.util.rx.RxUtils;

import java.io.File;

/**
 * 下载APK服务
 */
public class DownloadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind; work arrives only through onStartCommand.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process was killed brings no intent, so nothing to download.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        String apkUrl = intent.getStringExtra("url");
        downloadApk(apkUrl);
        // Returns the base Service default start mode while the download listener drives the rest.
        return super.onStartCommand(intent, flags, startId);
    }

    public final void downloadApk(final String apkUrl) {
        // 获得缓存目录路径
        String sdpath = FileUtils.getCacheDir(this) + File.separator;
        String[] split = apkUrl.split(File.separator);
        String fileName = split[split.length - 1];

        Api.download(apkUrl, sdpath + fileName, new DownloadListener() {
            @Override
            public void onStart() {
                RxUtils.doOnMain(() -> ToastUtils.showShort(R.string.apk_download_start));
                // Progress starts at 0 so the notification appears before the first onProgress
                // call.
                MyNotificationUtils.showNotificationProgressApkDown(DownloadService.this, 0);
            }

            @Override
            public void onProgress(int progress) {
                MyNotificationUtils.showNotificationProgressApkDown(DownloadService.this, progress);
            }

            @Override
            public void onFinish(String filePath) {
                // 通知栏取消
                MyNotificationUtils.cancelNotification(DownloadService.this, 2131623954);
                // 下载完成后，自动安装
                AppUtils.installApp(filePath);
                // stopSelf runs only after the installer has been started with the downloaded file
                // path.
                stopSelf();// 停掉服务自身
            }

            @Override
            public void onFail(String errMsg) {
                RxUtils.doOnMain(() -> ToastUtils.showShort(errMsg));
                stopSelf();// 停掉服务自身
            }
        });
    }
}
