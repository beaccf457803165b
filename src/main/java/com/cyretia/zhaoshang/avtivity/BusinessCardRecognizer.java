/*
 * Hands a business-card image to a recognition component in one of two ways: bindRecogService
 * binds RecogService so that RecogServiceConnection can run the recognition, and
 * startRecognitionActivity launches an external activity for a result. The mode is the static
 * RecogService.byteDataType set by the constructor. In mode 0 a camera NV21 frame is cropped,
 * compressed to JPEG on disk, and the raw frame is placed in RecogService.recogBytes. In mode 1 a
 * caller-supplied file path is used instead. pendingFilePath, recogWidth and recogHeight must be
 * set before bindService, because the connection callback reads them; the static saveDir is shared
 * by both methods and by every instance.
 */
package com.cyretia.zhaoshang.avtivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.util.FileUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.util.StorageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import dalbelia.BusinessCard.android.RecogService;

// 名片识别类
public class BusinessCardRecognizer {
    /**
     * Root folder chosen in startRecognitionActivity: the StorageUtil path when it is non-null,
     * otherwise the app's internal files directory.
     */
    private String cacheDir;
    /**
     * Static, so all instances share it; mode 0 of startRecognitionActivity replaces it with
     * cacheDir + "/imageloader/card", and any later bindRecogService call then writes
     * card_full.jpg into that folder instead.
     */
    public static String saveDir = Environment.getExternalStorageDirectory().toString() + "/wtimage/";
    Context context;
    /**
     * Set by RecogServiceConnection when the service connects.
     */
    RecogService.recogBinder recogBinder;

    // 用于bindRecogService接口
    String pendingFilePath;
    /**
     * These, with pendingFilePath, are read by RecogServiceConnection.onServiceConnected;
     * bindRecogService is the only method here that assigns them, and in mode 0 pendingFilePath
     * keeps its earlier value.
     */
    int recogWidth, recogHeight;

    /**
     * 调用识别服务识别
     *
     * @param type 识别类型 byteDataType = 0 传递byte数组 或者  byteDataType = 1,传递lpFileName引用地址
     */
    public BusinessCardRecognizer(int type, Context context) {
        pendingFilePath = "";
        // Static assignment: the last constructed recognizer decides the mode for every instance
        // and for RecogService itself.
        RecogService.byteDataType = type;
        this.context = context;
    }

    /**
     * Recognition does not run inside this call: bindService with BIND_AUTO_CREATE starts the
     * service if needed, and the work happens later in RecogServiceConnection. A byteDataType
     * other than 0 or 1 skips both branches and only binds.
     */
    public void bindRecogService(byte[] data, Camera.Size size, int recogBytesWidth, int recogBytesHeight, String lpFileName) {
        try {
            if (RecogService.byteDataType == 0) {
                String cache_orc_file = saveDir + "/card_full.jpg";
                File dirPath = new File(saveDir);
                if (!dirPath.exists()) {
                    dirPath.mkdirs();
                }
                File picture = new File(cache_orc_file);
                FileOutputStream orcFile = new FileOutputStream(cache_orc_file);
                FileChannel fcOro = orcFile.getChannel();
                // tryLock returns null instead of blocking when another process holds the lock;
                // FileUtil.lockFile receives whichever result comes back.
                FileLock flo = fcOro.tryLock();
                FileUtil.lockFile(flo, picture);

                // 写入文件
                YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
                ByteArrayOutputStream orcStream = new ByteArrayOutputStream();
                double prop = 0.41004673;
                // Example for a 1280x720 frame: left 192, top (int)(720-524.86)=195, then
                // 195/2=97, right 1024, bottom (int)(1244.86)=1244, then 1244/2=622, so a 832x525
                // region is saved at quality 80.
                image.compressToJpeg(new Rect((int) (size.width * 0.15), ((int) (size.height - prop * size.width)) / 2, (int) (size.width * 0.8), ((int) (size.height + prop * size.width)) / 2), 80, orcStream);
                FileOutputStream stream = new FileOutputStream(cache_orc_file);
                stream.write(orcStream.toByteArray());
                stream.close();
                orcStream.close();

                // 传递拍摄名片图片数据字节数组
                RecogService.recogBytes = data;
                this.recogWidth = recogBytesWidth;
                this.recogHeight = recogBytesHeight;
            } else if (RecogService.byteDataType == 1) {
                RecogService.byteDataType = 1;
                this.pendingFilePath = lpFileName;
            }
            Intent intent = new Intent(this.context, RecogService.class);
            this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Toast.makeText(this.context, this.context.getString(R.string.noFoundProgram) + "dalbelia.bucard", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public ServiceConnection serviceConnection = new RecogServiceConnection(this);

    /**
     * 调用本机程序进行拍照或选图识别
     *
     * @param data        拍摄的数据字节数组
     * @param cpSize      适配当前设备cpSize
     * @param recogWidth  data数据宽
     * @param recogHeight data数据高
     * @param lpFileName  需要识别的图片路径(常用于选取图片识别)
     *                    当传递采集的字节数组时(byteDataType == 0)，该值不使用
     */
    public void startRecognitionActivity(byte[] data, Camera.Size cpSize, int recogWidth, int recogHeight, String lpFileName) {
        try {
            // Local variable, so the pendingFilePath field used by the bind path is left
            // unchanged.
            String pendingFilePath = lpFileName;
            if (RecogService.byteDataType == 0) {
                if (StorageUtil.getStoragePath() != null) {
                    cacheDir = StorageUtil.getStoragePath();
                } else
                    cacheDir = context.getFilesDir().getAbsolutePath();
                saveDir = cacheDir + "/imageloader/card";
                // FileUtil.getFileName supplies the base name; the photo goes into the
                // imageloader/card folder chosen above.
                pendingFilePath = saveDir + "/" + FileUtil.getFileName() + ".jpg";

                File dirPath = new File(saveDir);
                if (!dirPath.exists()) {
                    dirPath.mkdirs();
                }
                File picture = new File(pendingFilePath);
                FileOutputStream orcFile = new FileOutputStream(pendingFilePath);
                FileChannel fcOro = orcFile.getChannel();
                FileLock flo = fcOro.tryLock();
                FileUtil.lockFile(flo, picture);

                // 写入文件
                YuvImage image = new YuvImage(data, ImageFormat.NV21, cpSize.width, cpSize.height, null);
                ByteArrayOutputStream orcStream = new ByteArrayOutputStream();
                double prop = 0.41004673;
                // Same crop and quality as in bindRecogService.
                image.compressToJpeg(new Rect((int) (cpSize.width * 0.15), ((int) (cpSize.height - prop * cpSize.width)) / 2, (int) (cpSize.width * 0.8), ((int) (cpSize.height + prop * cpSize.width)) / 2), 80, orcStream);
                FileOutputStream stream = new FileOutputStream(pendingFilePath);
                stream.write(orcStream.toByteArray());
                stream.close();
                orcStream.close();

                // 传递拍摄名片图片数据字节数组
                RecogService.recogBytes = data;
            } else if (RecogService.byteDataType == 1) RecogService.byteDataType = 1;
            else pendingFilePath = "";

            MyApp.instance.preferencesEditor.putString("camera_path", pendingFilePath).commit();
            // Example: "/x/imageloader/card/123.jpg" stores card_name "123.jpg". A null lpFileName
            // in mode 1 throws here and falls into the catch below, which shows the toast.
            MyApp.instance.preferencesEditor.putString("card_name", pendingFilePath.substring(pendingFilePath.lastIndexOf("/") + 1, pendingFilePath.length())).commit();

            // Built from a separate getFileName() call with the "_cut.jpg" suffix; it is passed
            // even though isSaveCut is false.
            String nativePath = saveDir + "/" + FileUtil.getFileName() + "_cut.jpg";
            Intent intent = new Intent("dalbelia.bucard");
            Bundle bun = new Bundle();
            // 图片路径参数
            bun.putString("lpFileName", pendingFilePath);
            bun.putString("devcode", "YOUR_DEVCODE");
            bun.putInt("recogBytes_width", recogWidth);
            bun.putInt("recogBytes_height", recogHeight);
            bun.putString("returntype", "withvalue");

            //保存切图,如果传值则传入保存切图路径
            bun.putBoolean("isSaveCut", false);
            bun.putString("cutPicturePath", nativePath);
            intent.putExtras(bun);
            ((Activity) context).startActivityForResult(intent, 8);
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.noFoundProgram) + "dalbelia.bucard", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
