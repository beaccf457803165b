/*
 * Asks a fixed server for the latest app version and offers the update. After constructing it with
 * an activity and a context, callers use checkForUpdate, which also toasts when the app is
 * current, or checkForUpdateSilently, which shows only the update dialog. Both send the same GET
 * request. The chosen callback stores the parsed reply in versionInfo before calling
 * showUpdateDialog, which reads it.
 */
package com.cyretia.zhaoshang.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;

import com.cyretia.zhaoshang.bean.CheckVersionBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

public class UpdateChecker
{

	Context appContext;	
	/**
	 * Stays empty when the package lookup fails, so any non-empty server title then differs and
	 * the dialog is offered.
	 */
	String currentVersionName="";	
	Handler handler;
	/**
	 * Written by the version callbacks from the parsed reply and read by showUpdateDialog and
	 * ApkDownloadThread; it is null until a callback stores a value.
	 */
	CheckVersionBean versionInfo;
	/*================================================================*/
	Context activity;
	private String apiUrl;
	/*================================================================*/
	private static final int DEFAULT_FLAG = 1;  //定义 Handler 异常结果的标志
	/*================================================================*/
	public UpdateChecker(Context activity, Context context)
	{
		//将 activity 扔给一个对象属性，并指定 handler 异常处理者
		this.handler = new DownloadErrorHandler(this);
		this.activity = activity;
		this.appContext = context;
		currentVersionName = getVersionName(activity);
	}

	//检查更新，有反馈
	public void checkForUpdate()
	{
		requestVersionWithFeedback();
	}

	//检查更新，无反馈
	public void checkForUpdateSilently()
	{
		requestVersionSilently();
	}

	//请求获取版本信息
	private void requestVersionWithFeedback()
	{
        // Allows 7 s to connect and 10 s per read or write; only the callback differs from the
        // silent request below.
        OkHttpUtils.get()
                .url("http://www.app-vendor.example/ipaa/index.php?g=home&m=App_update&a=too")
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new ToastVersionCallback(this));
	}
	//请求获取版本信息
	private void requestVersionSilently()
	{
        OkHttpUtils.get()
                .url("http://www.app-vendor.example/ipaa/index.php?g=home&m=App_update&a=too")
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new UpdateDialogCallback(this));
	}
	//显示更新对话框
	final void showUpdateDialog()
	{
		//构造对话框
		new AlertDialog.Builder(activity)
		.setTitle("请升级至最新版本："+versionInfo.getList().getData().getTitle())
		.setMessage(
			versionInfo.getList().getData().getFujia())
			.setPositiveButton("确定",new ConfirmClickListener(this))
			.setNegativeButton("取消",new CancelClickListener(this))
			.show();
	}

	//下载新的 apk 文件
	private void downloadApk()
	{
		//进度条对话框
		ProgressDialog pd;
		pd = new ProgressDialog(activity);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new ApkDownloadThread(this,pd).start();
	}

	
	/**
	 * 安装 apk 文件
	 */
	protected void installApk(File file) {
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	/**
	 * 获取版本号
	 * @return 当前应用的版本号
	 */
	public static String getVersionName(Context context) {
		// Returns the empty string when the lookup throws NameNotFoundException, so callers never
		// see that exception.
		String version = "";
		try {
			PackageManager manager = context.getApplicationContext()
					.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			version = info.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
		  
}
