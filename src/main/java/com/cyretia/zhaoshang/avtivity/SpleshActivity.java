/*
 * Full-screen splash screen that hands control to a SplashHandler by posting message 1. The
 * message goes out after two seconds or at once, depending on a check of this process's
 * importance. The full-screen window flag is set inside getLayoutId, so it is applied whenever the
 * base class asks for the layout.
 */
package com.cyretia.zhaoshang.avtivity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.cyretia.zhaoshang.R;

import java.util.List;

/**
 * 开屏页 <br>
 */
public class SpleshActivity extends BaseActivity {

	private static final String TAG = "SpleshActivity";
	private Handler handler = new SplashHandler(this);
	@Override
	protected int getLayoutId() {
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		return R.layout.activity_splesh;
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void beforeInit() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView2() {
		// When isAppInForeground reports false the splash stays for two seconds; when it reports
		// true the handler is told at once.
		if (!isAppInForeground(context)){
			// 延迟2秒发送消息
			handler.sendEmptyMessageDelayed(1, 2000L);
		}else {
			// 立即发送消息
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Returns true only when this app's own process is listed with IMPORTANCE_BACKGROUND; any
	 * other importance, or no process with this package name, yields false.
	 */
	private boolean isAppInForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningAppProcessesList = activityManager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessesList) {
			if (runningAppProcessInfo.processName.equals(context.getPackageName())) {
				return runningAppProcessInfo.importance ==
						ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
			}
		}
		return false;
	}
}
