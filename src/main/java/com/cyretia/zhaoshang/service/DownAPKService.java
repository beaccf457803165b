/*
 * Downloads an APK in the background and shows its progress in a status bar notification. Each
 * start command spawns a DownloadThread, which calls startDownload. That method prepares a
 * download directory, posts the notification and starts an HTTP GET whose DownloadCallback keeps
 * updating the same notification. The notificationManager, notificationBuilder and lastProgress
 * fields are shared with DownloadCallback, so startDownload sets them before the request begins.
 */
package com.cyretia.zhaoshang.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

public class DownAPKService extends Service {
    NotificationManager notificationManager = null;
    NotificationCompat.Builder notificationBuilder;
    private String downloadDir = "";
    /**
     * Last progress, in percent from 0 to 100, at which DownloadCallback refreshed the
     * notification; it is stored on the service, not on the callback.
     */
    double lastProgress = 0;
    /**
     * 1 << 16 is 65536, the literal id DownloadCallback uses to update and cancel this same
     * notification.
     */
    private final int notificationId = 1 << 16;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; it cannot be bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initDownloadDir();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("onStartCommand");
        // Each start command starts another thread and another download; nothing here checks
        // whether one is already running.
        new DownloadThread(this).start();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * onCreate，初始化下载路径.
     */
    private void initDownloadDir() {
        // Uses external storage when it is mounted, otherwise the app's internal files directory,
        // both under /imageloader/download/.
        if (isSdCardMounted()) {
            downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/imageloader/download/";
        } else {
            downloadDir = MyApp.instance.getFilesDir().getAbsolutePath() + "/imageloader/download/";
        }
        File dir = new File(downloadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 检查SD卡是否mounted.
     */
    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 在下载线程中执行：显示通知并下载新版本
     */
    final void startDownload() {
        // Repeats the choice made by initDownloadDir, so the directory reflects the storage state
        // when the download starts rather than at onCreate.
        if (isSdCardMounted()) {
            downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/imageloader/download/";
        } else {
            downloadDir = MyApp.instance.getFilesDir().getAbsolutePath() + "/imageloader/download/";
        }
        File dir = new File(downloadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        System.out.println("开始下载文件");
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE); //获得Notification
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
        //设置Notification的各种属性
        notificationBuilder.setSmallIcon(R.mipmap.logo); //小图标
        notificationBuilder.setTicker("开始下载新版本");
        notificationBuilder.setContentTitle(getAppName()); //标题
        notificationBuilder.setContentText("正在下载,请稍后..."); //内容
        notificationBuilder.setNumber(0);
        notificationBuilder.setAutoCancel(true);
        // Posts the first notification, without a progress bar, under the id that DownloadCallback
        // reuses later.
        notificationManager.notify(notificationId, notificationBuilder.build());

        // The connection may take up to 70 s, and reads and writes up to 10 s each; the file is
        // saved as zhaoshang.apk at the root of external storage, not in downloadDir.
        OkHttpUtils.get()
                .url("http://downloads.example/uploads/soft/160628/27385-16062P92H1.apk")
                .build()
                .connTimeOut(70000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new DownloadCallback(DownAPKService.this, Environment.getExternalStorageDirectory().getAbsolutePath(), "zhaoshang.apk"));
    }

    private String getAppName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = MyApp.instance.getPackageManager();
            // Reads the label of this app's own package, which becomes the notification title.
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String name = (String) packageManager.getApplicationLabel(applicationInfo);
        return name;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }
}
