/*
 * Downloads the update APK off the main thread, reporting progress into the given dialog. It then
 * waits three seconds, installs the file through the checker and dismisses the dialog.
 */
package com.cyretia.zhaoshang.util;

import android.app.ProgressDialog;
import android.os.Message;
import android.util.Log;

import java.io.File;

class ApkDownloadThread extends Thread{
	
	final ProgressDialog progressDialog;
	final UpdateChecker updater;
	
	
	ApkDownloadThread(UpdateChecker updateChecker, ProgressDialog pd)
	{
		updater=updateChecker;
		progressDialog=pd;
	}
	
	
	public void run()
	{
		try 
		{
			//下载 apk 文件
			File file = null;
			file=FileDownloader.download("http://www.app-vendor.example"+updater.versionInfo.getList().getData().getApk_file(),
						progressDialog);
			Log.e("downloadurl","http://www.app-vendor.example"+updater.versionInfo.getList().getData().getApk_file());
			sleep(3000);
			//安装
			updater.installApk(file);
			//关闭进度对话框
			progressDialog.dismiss();;
			} 
			catch (Exception e) 
			{
			//发送异常通知 handler
			Message msg = new Message();
			// Any failure in the download, the sleep or the install ends up here, and the
			// checker's handler receives it as what 1.
			msg.what = 1;
			updater.handler.sendMessage(msg);
			e.printStackTrace();
			}
	}
};
