package com.cyretia.zhaoshang.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/** Tells the user on the main thread that the in-app update download failed (what == 1). */
class DownloadErrorHandler extends Handler {
    final UpdateChecker updater;

    DownloadErrorHandler(UpdateChecker updateChecker) {
        super(Looper.getMainLooper());
        updater = updateChecker;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Toast.makeText(updater.activity, "下载新版本失败", Toast.LENGTH_SHORT).show();
        }
    }
}
