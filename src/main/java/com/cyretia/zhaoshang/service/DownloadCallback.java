/*
 * Receives download events for DownAPKService and drives its notification. Progress updates arrive
 * as bytes are received, an error cancels the notification and shows a toast, and completion runs
 * a signature check before installation is offered. Every notification call goes through the
 * service's shared manager and builder under id 65536.
 */
package com.cyretia.zhaoshang.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;

import okhttp3.Call;

class DownloadCallback extends FileCallBack {
    final DownAPKService service;

    DownloadCallback (DownAPKService service, String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
        this.service = service;
    }

    @Override
    public void onResponse(Object response) {
        // The library hands over the saved file as an Object, so it is cast back to File.
        onFileDownloaded((File) response);
    }

    @Override
    public void inProgress(float progress, long total) {
        service.notificationBuilder.setContentText("文件下载中...");
        System.out.println("progress：" + progress * 100 + "total:" + total);
        // progress is a fraction from 0 to 1, so the bar's value is total times progress; for
        // example, 0.25 of 4000000 bytes gives 1000000.
        service.notificationBuilder.setProgress((int)total, (int)(total * progress), false);
        DecimalFormat df = new DecimalFormat("0%");
        String percentage = df.format(progress);

        // Refreshes only when progress has advanced by at least one percentage point: with
        // lastProgress 12.0, 0.125 (12.5) is skipped, while 0.131 (13.1) posts "13%" and stores
        // 13.1.
        if((progress * 100 - service.lastProgress) >= 1) {
            service.notificationBuilder.setContentInfo(percentage);
            service.notificationManager.notify(65536, service.notificationBuilder.build());
            service.lastProgress = progress * 100;
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        System.out.println("文件下载失败");
        service.notificationManager.cancel(65536);
        Toast.makeText(service.getApplicationContext(), "下载失败，请检查网络！", Toast.LENGTH_SHORT).show();
    }

    public void onFileDownloaded (File file) {
        System.out.println("文件下载完成");
        // A package that fails the check is deleted and never offered for install.
        if (!isSignedLikeInstalledApp(file)) {
            file.delete();
            service.notificationManager.cancel(65536);
            Toast.makeText(service.getApplicationContext(), "安装包校验失败，请重新下载！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setDataAndType(Uri.fromFile(new File(file.getPath())),
                "application/vnd.android.package-archive");
        // NEW_TASK is needed because the installer is launched from a service context rather than
        // an activity.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, installIntent, 0);
        service.notificationBuilder.setContentText("下载完成,请点击安装");
        // Tapping the notification now opens the package installer for the downloaded file.
        service.notificationBuilder.setContentIntent(pendingIntent);
        service.notificationManager.notify(65536, service.notificationBuilder.build());
    }

    private boolean isSignedLikeInstalledApp(File file) {
        PackageManager pm = service.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        // Rejects an archive that cannot be parsed, one without signatures, or one whose package
        // name differs from this app's.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !service.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(service.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element, so both the
            // count and the order must match.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
