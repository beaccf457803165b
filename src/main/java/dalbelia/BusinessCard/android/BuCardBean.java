/*
 * Full-screen activity that shows a downscaled card image and runs authorization and then
 * recognition through two bound services. onCreate reads the launching intent and binds
 * AuthService. authConn checks authorization and binds RecogService only when the check returns 0.
 * recogConn then runs startRecog on a worker thread, which sends messages 3 and 90 to the
 * main-thread handler for animation and vibration. Every outcome goes to ReturnResultToActivity,
 * which returns or launches a result and finishes. Both connections read the intent-filled fields,
 * and both write ReturnAuthority.
 */
package dalbelia.BusinessCard.android;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalbelia.lisence.Common;
import com.dalbelia.lisence.MachineCode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class BuCardBean extends Activity {
	public static final String TAG = "BuCardBean";
	private String logo;
	private String mcode;
	String sn;
	private static final String PROC_CPU_INFO_PATH = "/proc/cpuinfo";
	String devcode;
	String server;
	String datefile;
	private boolean isUpData = true;
	String versionfile = "";
	String authfile;
	public Animation translate;
	public Animation scale;
	public Animation scaleReduce;
	private String androId;
	private String deviceId;
	private String simId;
	private Bitmap bitmLp;
	private Bitmap bitmNew;
	private ImageView logoView;
	private String lpFileName;
	private boolean GetVersionInfo;
	// 硬件加密锁返回值
	int ReturnAuthority = -1;
	// 获取返回值的方式
	private String returntype = "";
	/**
	 * Becomes true in onCreate only when lpFileName contains "_cut.jpg", and is passed on to
	 * recognition.
	 */
	private boolean isAutoRecog = false;
	boolean isCheckDevType = false;
	/**
	 * Monitor for the recogBinder assignment in recogConn; a string literal is interned, so every
	 * instance locks the same object.
	 */
	String lock = "lock";
	// 其他标记
	private boolean isSaveCut = false;// 是否流保存切边正面图像
	private String cutPicturePath = "";// 存储切边图像的位置
	private int recogBytes_width;
	private int recogBytes_height;
	/**
	 * Set when AuthService connects and cleared on disconnect; AuthService is unbound right after
	 * its single check.
	 */
	AuthService.authBinder authBinder;
	/**
	 * Set once RecogService connects; onDestroy unbinds recogConn only when this is non-null.
	 */
	RecogService.recogBinder recogBinder;
	ImageView jpgView, shapView, stripView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before content is added, and loadAnimation calls
		// setContentView, so this line must come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// loadAnimation also inflates the layout, so it must run before findView or every
		// findViewById would return null.
		loadAnimation();
		findView();
		// The strip stays hidden until handler message 10 shows it and starts its animation.
		stripView.setVisibility(View.INVISIBLE);
		getMyCode();
		// Intent data must be read before lpFileName is used; if the "lpFileName" extra is
		// missing, the contains call below receives null and throws.
		getDataFormIntent();
		isAutoRecog = lpFileName.contains("_cut.jpg") ? true : false;
		// compressImageView returns null when the file can't be read, which leaves jpgView empty.
		bitmLp = compressImageView(lpFileName);
		jpgView.setImageBitmap(bitmLp);
		initAnimation();
		// logo comes from "" + extra, so a missing extra becomes the text "null", fails the exists
		// check and is reset to "".
		if ((logo != null) && (new File(logo).exists())) {
			String fileString = logo;
			File file = new File(fileString);
			Uri uri = Uri.fromFile(file);
			logoView.setImageURI(uri);
		} else {
			logo = "";
		}
		// Binding AuthService starts the chain that continues in authConn.onServiceConnected.
		Intent authConnintent = new Intent(getApplicationContext(),
				AuthService.class);
		bindService(authConnintent, authConn, Service.BIND_AUTO_CREATE);
	}

	/**
	 * 得到传入的数据
	 */
	private void getDataFormIntent() {
		Intent intent = getIntent();
		lpFileName = intent.getStringExtra("lpFileName");
		GetVersionInfo = intent.getBooleanExtra("GetVersionInfo", true);// 获得版本信息的开关，若未传入则默认打开
		sn = intent.getStringExtra("sn");
		sn = (sn == null ? "" : sn);
		isCheckDevType = intent.getBooleanExtra("isCheckDevType", false);
		server = intent.getStringExtra("server");
		// Prefixing with "" turns a missing extra into the text "null" rather than a null
		// reference.
		logo = "" + intent.getStringExtra("logo");
		authfile = (intent.getStringExtra("authfile"));
		// A missing extra gives "null", which is not "withvalue", so the result is then sent with
		// startActivity.
		returntype = "" + intent.getStringExtra("returntype");
		datefile = (intent.getStringExtra("datefile"));
		devcode = intent.getStringExtra("devcode");
		versionfile = intent.getStringExtra("versionfile");
		isSaveCut = intent.getBooleanExtra("isSaveCut", false);
		cutPicturePath = intent.getStringExtra("cutPicturePath");
		// Both sizes default to 0 when the caller does not pass them.
		recogBytes_width = intent.getIntExtra("recogBytes_width", 0);
		recogBytes_height = intent.getIntExtra("recogBytes_height", 0);
	}

	/**
	 * 得到设备的相关号码
	 */
	private void getMyCode() {
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The "" prefix turns a null id from the system into the text "null" before it reaches
		// MachineNO.
		deviceId = "" + tm.getDeviceId();
		androId = ""
				+ android.provider.Settings.Secure.getString(
						getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
		simId = "" + tm.getSimSerialNumber();
		MachineCode mc = new MachineCode();
		mcode = mc.MachineNO("1.0", deviceId, androId, simId);
	}

	/**
	 * 加载动画效果
	 */
	private void loadAnimation() {
		// Layout and animations are resolved by name at runtime; getIdentifier returns 0 for a
		// missing name, and loading resource 0 throws.
		setContentView(getResources().getIdentifier("bucardbean", "layout",
				getPackageName()));
		translate = AnimationUtils
				.loadAnimation(
						this,
						getResources().getIdentifier("translate_animation",
								"anim", getPackageName()));
		scale = AnimationUtils.loadAnimation(this, getResources()
				.getIdentifier("scale_animation", "anim", getPackageName()));
		scaleReduce = AnimationUtils.loadAnimation(this, getResources()
				.getIdentifier("scale_reduce_animation", "anim",
						getPackageName()));
	}

	/*
	 * 识别服务连接后在新线程中开始识别
	 */
	public ServiceConnection recogConn = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
			recogConn = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			try {
				// Recognition must not run on the main thread, where onServiceConnected is
				// delivered, so it is started on a new thread once the binder is stored.
				synchronized (lock) {
					recogBinder = (RecogService.recogBinder) service;

					if (recogBinder != null) {
						Thread thread = new Thread() {
							public void run() {
								startRecog();
							}
						};
						thread.start();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 开始识别
	 */
	public void startRecog() {
		// Copies the intent-derived fields into one parameter object used by both init and
		// recognition.
		RecogParameterMessage recogPM = new RecogParameterMessage();
		recogPM.lpFileName = lpFileName;
		recogPM.GetVersionInfo = GetVersionInfo;
		recogPM.sn = sn;
		recogPM.authfile = authfile;
		recogPM.isAutoRecog = isAutoRecog;
		recogPM.devcode = devcode;
		recogPM.versionfile = versionfile;
		recogPM.dateFilePath = datefile;
		recogPM.isCheckDevType = isCheckDevType;
		recogPM.isSaveCut = isSaveCut;
		recogPM.cutPicturePath = cutPicturePath;
		recogPM.recogBytes_width = recogBytes_width;
		recogPM.recogBytes_height = recogBytes_height;
		ReturnAuthority = recogBinder.BuCardAuthAndInit(recogPM);
		// This return code is handled the same as success (0).
		if (ReturnAuthority == -10090) {
			ReturnAuthority = 0;
		}
		// Recognition runs only when both the authorization code and the init code are 0;
		// otherwise the else branch reports both codes.
		if (ReturnAuthority == 0 && recogBinder.BuCardGetInit() == 0) {
			// 执行动画
			try {
				// A fresh Message is made for each send because a Message already queued can't be
				// sent again; 3 starts the scale animation and 90 vibrates after recognition.
				Message message = new Message();
				message.what = 3;
				handler.sendMessage(message);
				recogBinder.BuCardRecogImage(recogPM);
				message = new Message();
				message.what = 90;
				handler.sendMessage(message);
				// Runs on the worker thread, so the result is returned and the activity finished
				// from off the main thread.
				ReturnResultToActivity(recogBinder
						.BuCardReturnRecognitionResult());
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			ResultMessage rm = new ResultMessage();
			rm.ReturnAuthority = ReturnAuthority;
			rm.ReturnInitBuCard = recogBinder.BuCardGetInit();
			ReturnResultToActivity(rm);
		}
	}

	/**
	 * 查找id
	 */
	public void findView() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		jpgView = (ImageView) findViewById(getResources().getIdentifier(
				"imgview", "id", getPackageName()));
		shapView = (ImageView) findViewById(getResources().getIdentifier(
				"shape", "id", getPackageName()));
		stripView = (ImageView) findViewById(getResources().getIdentifier(
				"strip", "id", getPackageName()));
		logoView = (ImageView) findViewById(getResources().getIdentifier(
				"photo_logo", "id", getPackageName()));
		// Preview frame is 40% of screen width by 50% of height; on 1080x1920 that is 432x960.
		LayoutParams params = shapView.getLayoutParams();
		/* 为imageview 1设置宽高 */
		params.width = (int) ((screenWidth) * 0.4);
		params.height = (int) (screenHeight * 0.5);
		shapView.setLayoutParams(params);
		// This is shapView's own LayoutParams again, so jpgView shares the same object and size.
		LayoutParams params1 = shapView.getLayoutParams();
		/* 为jpgView 1设置宽高 */
		params1.width = (int) ((screenWidth) * 0.4);
		params1.height = (int) (screenHeight * 0.5);
		jpgView.setLayoutParams(params1);
		LayoutParams params2 = stripView.getLayoutParams();
		/* 为stripView设置宽高 */
		params2.width = (int) (((screenWidth) * 0.4) * 1.4);
		params2.height = (int) ((screenHeight * 0.5) * 1.3);
		stripView.setLayoutParams(params2);
	}

	/**
	 * 动画效果初始化
	 */
	public void initAnimation() {
		// The 64-bit branch uses shorter animations: translate repeats 4 times, so it plays 5
		// times, about 2500 ms here against 7500 ms below; scale plays twice, 1200 ms against 4000
		// ms.
		if (Util.isCPUInfo64()) {
			System.out.println("64位cpu的动画效果");
			scale.setDuration(600);
			scale.setInterpolator(BuCardBean.this,
					android.R.anim.accelerate_interpolator);
			scale.setRepeatCount(1);
			scale.setFillAfter(true);

			scaleReduce.setDuration(3000);
			scaleReduce.setInterpolator(BuCardBean.this,
					android.R.anim.linear_interpolator);
			scaleReduce.setRepeatCount(2);
			scaleReduce.setFillAfter(true);

			translate.setDuration(500);
			translate.setInterpolator(BuCardBean.this,
					android.R.anim.accelerate_interpolator);
			translate.setRepeatCount(4);
			translate.setFillAfter(true);
		} else {
			System.out.println("32位cpu的动画效果");
			scale.setDuration(2000);
			scale.setInterpolator(BuCardBean.this,
					android.R.anim.accelerate_interpolator);
			scale.setRepeatCount(1);
			scale.setFillAfter(true);

			scaleReduce.setDuration(3000);
			scaleReduce.setInterpolator(BuCardBean.this,
					android.R.anim.linear_interpolator);
			scaleReduce.setRepeatCount(2);
			scaleReduce.setFillAfter(true);

			translate.setDuration(1500);
			translate.setInterpolator(BuCardBean.this,
					android.R.anim.accelerate_interpolator);
			translate.setRepeatCount(4);
			translate.setFillAfter(true);
		}
	}

	/**
	 * 动态压缩图像
	 */
	public Bitmap compressImageView(String image) {
		try {
			InputStream inputStream = new FileInputStream(image);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The first pass reads only the image dimensions and allocates no pixels.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(inputStream, null, opts);
			inputStream.close();
			// Halves until both sides fit in 640x480; a 2592x1944 image gives 1296, 648 and then
			// 324x243, so scale is 3 and inSampleSize is 8.
			int scale = 0;
			// 缩小到不超过640x480
			while ((opts.outWidth >> scale) > 640
					|| (opts.outHeight >> scale) > 480) {
				scale++;
			}
			// The first stream was consumed and closed by the bounds pass, so the file is opened
			// again for the real decode.
			InputStream inputStream2 = new FileInputStream(image);
			opts.inSampleSize = (int) Math.pow(2.0, scale);
			opts.inJustDecodeBounds = false;
			return BitmapFactory.decodeStream(inputStream2, null, opts);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads AndroidWT/bucard.cfg under the SD path from Common and joins its lines with no
	 * separator, so "a" and "b" give "ab"; returns "" when there is no path or file.
	 */
	public String readtxt() throws IOException {
		String s = "";
		String content = "";
		Common mCommon = new Common();
		String FILEPATH = mCommon.getSDPath();
		if (!(FILEPATH == null || FILEPATH.equals(""))) {
			FILEPATH = FILEPATH + "/AndroidWT/bucard.cfg";
			if (new File(FILEPATH).exists()) {
				FileReader Maxfr = new FileReader(FILEPATH);
				BufferedReader br = new BufferedReader(Maxfr);
				String line = br.readLine();
				while (line != null) {
					content += line;
					line = br.readLine();
				}
				br.close();
				Maxfr.close();
				s = content;
			}
		}
		return s;
	}

	/**
	 * 返回识别结果
	 */
	public void ReturnResultToActivity(ResultMessage resultmessage) {
		try {
			Intent intent = new Intent("bucard.receiver");
			Bundle bundle = new Bundle();
			// Card data is attached only on authorization success; the data list is wrapped as the
			// single element of "list".
			if (resultmessage.ReturnAuthority == 0) {
				ArrayList<HashMap<String, String>> civ = resultmessage.data;
				ArrayList list = new ArrayList();
				list.add(civ);
				bundle.putParcelableArrayList("list", list);
			}
			bundle.putString("ReturnTime", resultmessage.time);
			bundle.putInt("RecogReturn", resultmessage.RecogReturn);
			bundle.putInt("ReturnInitBuCard", resultmessage.ReturnInitBuCard);
			bundle.putInt("ReturnAuthority", resultmessage.ReturnAuthority);
			bundle.putString("ReturnGetVersionInfo",
					resultmessage.ReturnGetVersionInfo);
			// "lpFileName" is ResultMessage's default, meaning no file name was set, so the
			// activity's own lpFileName is reported instead.
			if (!resultmessage.lpFileName.equals("lpFileName")) {
				bundle.putString("ReturnLPFileName", resultmessage.lpFileName);
			} else {
				bundle.putString("ReturnLPFileName", lpFileName);
			}
			intent.putExtra("GetRecogResult", bundle);
			// "withvalue" returns the bundle to a caller that used startActivityForResult; any
			// other value launches an activity for action "bucard.receiver".
			if (returntype.equals("withvalue")) {
				setResult(RESULT_OK, intent);
				finish();
			} else {
				startActivity(intent);
				finish();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Recognition returns on a worker thread, so the toast is made on the main thread.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getApplicationContext(), "没有找到应用程序",
							Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	/**
	 * Created during field initialization on the main thread, so messages from the worker thread
	 * and from the timers are handled on the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int n = msg.what;
			if (msg.what == 10) {
				stripView.setVisibility(View.VISIBLE);
				// Alpha 100 out of 255 makes the strip partly transparent.
				stripView.getBackground().setAlpha(100);
				stripView.startAnimation(translate);
			}
			if (msg.what == 90) {
				Util.Vibrate(BuCardBean.this, 500);
			}
			if (msg.what == 3) {
				shapView.startAnimation(scale);
				jpgView.startAnimation(scale);
				// Message 10 starts the strip after 1500 ms on 64-bit and 2000 ms otherwise; Timer
				// runs on its own thread, so it posts back through the handler.
				if (Util.isCPUInfo64()) {
					new Timer().schedule(new TimerTask() {
						@Override
						public void run() {
							handler.sendEmptyMessage(10);
						}
					}, 1500);
				} else {
					new Timer().schedule(new TimerTask() {
						@Override
						public void run() {
							handler.sendEmptyMessage(10);
						}
					}, 2000);
				}
			}
		}
	};

	// 释放占用空间
	@Override
	protected void onDestroy() {
		super.onDestroy();
		jpgView.clearAnimation();
		shapView.clearAnimation();
		stripView.clearAnimation();
		jpgView.destroyDrawingCache();
		shapView.destroyDrawingCache();
		stripView.destroyDrawingCache();
		// Recycling frees the bitmap pixel memory at once; the views must not draw these bitmaps
		// afterwards.
		if (bitmLp != null) {
			bitmLp.recycle();
			System.gc();
		}
		if (bitmNew != null) {
			bitmNew.recycle();
			System.gc();
		}
		if (recogBinder != null) {
			unbindService(recogConn);
		}
		finish();
	}

	public ServiceConnection authConn = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
			authBinder = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			authBinder = (AuthService.authBinder) service;
			try {
				AuthParameterMessage aPM = new AuthParameterMessage();
				aPM.authfile = authfile;
				aPM.sn = sn;
				aPM.devcode = devcode;
				aPM.datefile = datefile;
				aPM.versionfile = versionfile;
				aPM.server = server;
				aPM.isCheckDevType = isCheckDevType;
				// Authorization uses the intent fields; 0 is required before the recognition
				// service is bound.
				ReturnAuthority = authBinder.getBuCardAuth(aPM);
				System.out.println("初始化:" + ReturnAuthority);
				if (ReturnAuthority == 0) {
					Intent recogConnintent = new Intent(
							getApplicationContext(), RecogService.class);
					bindService(recogConnintent, recogConn,
							Service.BIND_AUTO_CREATE);
				} else {
					// On failure only ReturnAuthority is set, so the receiver sees the default -1
					// codes and the fallback file name.
					ResultMessage resultmessage = new ResultMessage();
					resultmessage.ReturnAuthority = ReturnAuthority;
					ReturnResultToActivity(resultmessage);
					return;
				}

			} catch (Exception e) {
				ReturnAuthority = -1;
			} finally {
				// finally runs on both paths, including the early return, so AuthService is
				// unbound after its one check.
				if (authBinder != null) {
					unbindService(authConn);
				}
			}
		}
	};

}
