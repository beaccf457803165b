/*
 * Opens an HTTP connection to the URL, sizes the dialog from the response length, then copies 1 KB
 * chunks into zhaoshang.apk at the external storage root, updating the dialog's progress after
 * each chunk. The output file, the input stream and the connection are released in finally before
 * the file is returned.
 */
package com.cyretia.zhaoshang.util;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update package to the external storage root, showing the progress in KB on the
 * dialog. Any failure is thrown to the caller.
 */
class FileDownloader {

    static File download(String url, ProgressDialog pd) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(7000);
        conn.setReadTimeout(10000);
        // Both the maximum and the progress are whole kilobytes by integer division, so they share
        // a scale: a 2,500,000-byte response gives a maximum of 2441.
        pd.setMax(conn.getContentLength() / 1024);
        File file = new File(Environment.getExternalStorageDirectory(), "zhaoshang.apk");
        InputStream is = conn.getInputStream();
        FileOutputStream fos = new FileOutputStream(file);
        BufferedInputStream bis = new BufferedInputStream(is);
        byte[] buffer = new byte[1024];
        int len;
        int total = 0;
        try {
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                pd.setProgress(total / 1024);
            }
        } finally {
            fos.close();
            bis.close();
            conn.disconnect();
        }
        return file;
    }
}
