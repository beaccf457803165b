/*
 * Runs a full-screen camera for business cards, either recognizing a card automatically from
 * preview frames or taking a still photo when the capture button is pressed. onStart checks
 * permissions, binds the views and registers this class as the surface callback. surfaceCreated
 * opens the camera and schedules a repeating task, and surfaceChanged picks picture and preview
 * sizes before starting the preview. Each preview frame goes to onPreviewFrame, which binds
 * RecogService on the first frame and, in auto mode, counts sharp frames with detected edges until
 * one is handed to the recognizer. A result returned under request code 8 is forwarded to
 * BucardRunner, and the shared camera field is released under this object's lock by releaseCamera
 * and surfaceDestroyed.
 */
package com.cyretia.zhaoshang.avtivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.util.FileUtil;
import com.cyretia.zhaoshang.util.SharedPrefUtil;
import com.cyretia.zhaoshang.view.ViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import dalbelia.BusinessCard.android.BusinessCardAPI;
import dalbelia.BusinessCard.android.RecogService;

public class CameraActivity extends BaseActivity
		implements Camera.PreviewCallback, SurfaceHolder.Callback,
		View.OnClickListener{

	/**
	 * Static path under the external storage root; it ends with a slash.
	 */
	public static String imageDir = Environment.getExternalStorageDirectory().toString() + "/wtimage/";
	/**
	 * Holds the last preview frame accepted for auto-recognition. It is set in onPreviewFrame just
	 * before the frame goes to the recognizer, and being static it outlives this activity
	 * instance.
	 */
	public static byte[] frameData = null;
	static String imageName = "";
	static String imagePath;
	ToneGenerator beepGenerator;

	private static final String unusedTag = "aaaaaaa";
	private SurfaceHolder surfaceHolder;
	private SurfaceView previewSurface;
	private TextView cameraInfoView;
	private ImageView backButton;
	private ImageView flashButton;
	private ImageView captureButton;
	public static int[] sideLines;
	private ViewfinderView viewfinderView;
	Bitmap bitmap;
	boolean unusedFlag = false;
	public int unusedCounter = 0;
	private BusinessCardAPI businessCardApi = new BusinessCardAPI();
	private boolean isServiceBound = false;
	/**
	 * Filled in initView2 from the metrics captured in getLayoutId, then used by bindViews,
	 * computePictureSize, computePreviewSize and startPreview.
	 */
	private int screenWidth,screenHeight;
	/**
	 * True only when width and height are exactly 4:3; for example, 1024x768 gives 3072 on both
	 * sides.
	 */
	private boolean is4To3Screen;
	private DisplayMetrics displayMetrics;

	String lastText;
	private TimerTask captureTask;
	private List<String> focusModes;
	int pictureWidth,pictureHeight;
    private int previewWidth,previewHeight;
    private boolean highResPreview;
	/**
	 * Captured once, on the first preview frame, from the camera's parameters at that moment, and
	 * used for the recognition region and for the frame handed to the recognizer.
	 */
	Camera.Size previewSize;
    Camera camera;
    private BusinessCardRecognizer recognizer;
    /**
     * Never assigned in this class. While it is null, onPreviewFrame skips detection and onDestroy
     * does not unbind the service.
     */
    RecogService.recogBinder recogBinder;//service接口操作


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void beforeInit() {

	}

	@Override
	protected int getLayoutId() {
		// requestWindowFeature only takes effect before the content view is installed, so the
		// window setup sits in the method that supplies the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去除状态栏
		// initView2 reads these metrics, so this must run first or screenWidth and screenHeight
		// stay unset.
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		return R.layout.autocamera_activity;
	}

	@Override
	protected void initListener() {


	}

	@Override
	protected void initView2() {
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		// Integer cross-multiplication avoids float rounding; a 1920x1080 screen gives 5760
		// against 4320, so it is not treated as 4:3.
		if (screenWidth*3 == screenHeight*4) {
			is4To3Screen = true;
		}
		recognizer = new BusinessCardRecognizer(0,CameraActivity.this);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The check looks at storage and camera permissions, and the request asks for camera and
		// storage together under request code 2, which onPermissionGranted matches.
		if (ContextCompat.checkSelfPermission(CameraActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(CameraActivity.this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
			ActivityCompat.requestPermissions(CameraActivity.this, new String[] {
							Manifest.permission.CAMERA,
							Manifest.permission.WRITE_EXTERNAL_STORAGE},
					2);
		} else {
			// Cleared so that the next preview frame binds RecogService again and re-reads
			// previewSize.
			isServiceBound = false;


			Intent intent = getIntent();
			// A missing "camera" extra means manual mode. The value is also stored under
			// "isAutoRecog", and startPreview may still switch auto mode off later.
			autoRecog = intent.getBooleanExtra("camera",false);
			SharedPrefUtil.put(CameraActivity .this.getApplicationContext(),"isAutoRecog",autoRecog);


			// 获取组件
			bindViews();
			// 获取句柄
			surfaceHolder = previewSurface.getHolder();
			surfaceHolder.addCallback(this);// 为SurfaceView的句柄添加一个回调函数
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);// 用于指定（identify）产生surface这个句柄的源（source of the surface）


			// Both branches show the capture button; the only difference is the byteDataType
			// handed to RecogService.
			if (autoRecog){
				captureButton.setVisibility(View.VISIBLE);
				RecogService.byteDataType = 0;
			} else {
				captureButton.setVisibility(View.VISIBLE);
				RecogService.byteDataType = 1;
			}
			// Replaces the field default of 2. This is how many sharp frames with detected edges
			// onPreviewFrame must count before it accepts one.
			if (FileUtil.is64BitCpu()) {
				System.out.println("64位CPU");
				requiredFrameCount = 2;
			} else {
				System.out.println("32位CPU");
				requiredFrameCount = 1;
			}

		}
	}

	//view绑定
	private void bindViews() {

		previewSurface = findViewById(R.id.surfaceView);//预览组件
		cameraInfoView = findViewById(R.id.tv_camera_info);//消息显示组件
		viewfinderView = findViewById(R.id.myViewfinderView);//框线
		backButton = findViewById(R.id.iv_dalbelia_camera_back);//退出键
		flashButton = findViewById(R.id.iv_dalbelia_camera_flash);//开灯键
		captureButton = findViewById(R.id.iv_dalbelia_camera);//相机键
		//用于设置组件长宽
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight);
		// The preview and the viewfinder overlay both fill the whole screen, so the frame lines
		// drawn over the preview use the same coordinates.
		previewSurface.setLayoutParams(layoutParams);
		RelativeLayout.LayoutParams layoutParamsViewFinder = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight);
		viewfinderView.setLayoutParams(layoutParamsViewFinder);
		RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(
				(int)(screenWidth * 0.05), (int)(screenWidth * 0.05));//退出键大小
		backLayoutParams.leftMargin = (int) (screenWidth * 0.03);
		backLayoutParams.topMargin = (int) (screenHeight * 0.83);
		backButton.setLayoutParams(backLayoutParams);
		backButton.setOnClickListener(this);
		RelativeLayout.LayoutParams flashLayoutParams = new RelativeLayout.LayoutParams(
				(int)(screenWidth * 0.05), (int)(screenWidth * 0.05));//闪光灯大小
		flashLayoutParams.leftMargin = (int) (screenWidth * 0.03);
		// On 1920x1080 this puts the flash button 97 px from the top, in the same column as the
		// back button.
		flashLayoutParams.topMargin = (int) (screenHeight * 0.09);
		flashButton.setLayoutParams(flashLayoutParams);
		flashButton.setOnClickListener(this);
		RelativeLayout.LayoutParams captureLayoutParams = new RelativeLayout.LayoutParams(
				(int)(screenWidth *0.08),(int)(screenWidth *0.08));//相机键大小
		// On 1920x1080 the capture button is 153 px square at a left margin of 1632, centred
		// vertically.
		captureLayoutParams.leftMargin = (int)(screenWidth *0.85);
		captureLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		captureButton.setLayoutParams(captureLayoutParams);
		captureButton.setOnClickListener(this);
		RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// On 1920x1080 the message text starts 518 px from the left.
		textLayoutParams.leftMargin = (int)(screenWidth *0.27);
		cameraInfoView.setLayoutParams(textLayoutParams);

	}

	@Override
	public void onClick(View v){
		switch (v.getId()){
			case R.id.iv_dalbelia_camera_back:
				// The camera is released before finishing so that it is free for the next screen.
				releaseCamera();
				finish();
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
			case R.id.iv_dalbelia_camera_flash:
				// Flips the stored flash preference. surfaceCreated opens the camera if it was
				// released, and startPreview(1) re-applies the parameters, torch mode included,
				// without calling camera.startPreview.
				if (SharedPrefUtil.getBoolean(CameraActivity.this.getApplicationContext(), "isOpenFlash", false)) {// 开灯状态
					SharedPrefUtil.put(CameraActivity .this.getApplicationContext(),"isOpenFlash",false);
				} else {// 关灯状态
					SharedPrefUtil.put(CameraActivity .this.getApplicationContext(),"isOpenFlash",true);
				}
				surfaceCreated(surfaceHolder);
				startPreview(1);
				break;
			case R.id.iv_dalbelia_camera:
				if (camera == null)
					break;
				// Removing the preview callback stops auto-recognition from consuming frames, and
				// cancelling the periodic task stops it from firing while the photo is being
				// taken.
				camera.setPreviewCallback(null);
				if (captureTask!=null)
					captureTask.cancel();
				takePicture();
				break;
			default:
				break;
		}
	}

	// 连接到Service
	public ServiceConnection serviceConnection;
	{
		// Built in an instance initializer because the connection needs this activity instance.
		serviceConnection = new CameraServiceConnection(CameraActivity.this);
	}

	Camera.PictureCallback pictureCallback = new CameraPictureCallback(this);

	private int defaultFlags = 17;
	/**
	 * Counts sharp frames with detected edges. It is not reset by frames that fail, only when a
	 * frame is accepted.
	 */
	private int clearFrameCount = 0;
	private int requiredFrameCount = 2;
	/**
	 * Overwritten in onStart from the launch intent, and set to false by startPreview when the
	 * preview cannot reach 1920x1080.
	 */
	public boolean autoRecog = true;

	// Preview回调函数
	public void onPreviewFrame(byte[] idCardData, Camera camera) {
		// The flag ensures bindService runs once, not on every frame; previewSize is read here at
		// the same time.
		if (!isServiceBound) {
			bindService(new Intent(getApplicationContext(), RecogService.class),
					serviceConnection, Context.BIND_AUTO_CREATE);
			isServiceBound = true;
			previewSize = camera.getParameters().getPreviewSize();
		}
        if (autoRecog) {
			boolean requestClearFrame = false;
			boolean requestSideLines = false;
			if (recogBinder != null) {
				//设置自动识别识别的范围，避免识别完成再回调，消耗资源。用户可以根据自己的需要自动调整范围
				recogBinder.SetCardROI((int)(previewSize.width*0.15), (int)(previewSize.height - (0.41004673 * previewSize.width))/2, (int)(previewSize.width*0.8), (int)(previewSize.height + (0.41004673 * previewSize.width))/2);
				int[] sideLineResult = new int[4];

				//监测是否有边
				requestSideLines = recogBinder.ReturnDetectSideLine(idCardData, previewWidth, previewHeight, 12 ,sideLineResult, 4);
				if (requestSideLines) {
					//检测是否为清晰图
					requestClearFrame = recogBinder.ReturnCheckPicIsClear(idCardData, previewSize.width, previewSize.height, 12);
					if (requestClearFrame){
						clearFrameCount++;
					}

				}
			}

			// Equality works because the count rises by exactly one per passing frame and is reset
			// here. With requiredFrameCount 2, the first passing frame brings it to 1 and the next
			// passing frame, even a later one, triggers acceptance.
			if ((requestClearFrame && requestSideLines
					&& clearFrameCount == requiredFrameCount)) {
				clearFrameCount = 0;
				frameData = idCardData;

				new CardImageHolder(frameData, previewSize.width,
						previewSize.height, "12");

				// Marks all four viewfinder edges as detected before the preview freezes.
				viewfinderView.setCheckLeftFrame(1);
				viewfinderView.setCheckTopFrame(1);
				viewfinderView.setCheckRightFrame(1);
				viewfinderView.setCheckBottomFrame(1);
				if (captureTask != null) {
					captureTask.cancel();
				}
				// Stopping the preview and removing the callback keeps further frames from
				// arriving while the recognizer works on this one.
				camera.stopPreview();
				camera.setPreviewCallback(null);
				recognizer.startRecognitionActivity(frameData, previewSize, previewWidth, previewHeight,null);
			}
		}
	}

	public void onDestroy() {
		super.onDestroy();
		releaseCamera();
		// Unbinding depends on the binder being present, not on isServiceBound.
		if (recogBinder != null) {
			unbindService(serviceConnection);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
							   int height) {
		if (camera != null) {
			// Runs first because startPreview applies pictureWidth and pictureHeight. Passing 0
			// tells startPreview to actually start the camera preview.
			computePictureSize();//计算适宜的图片分辨率
			startPreview(0);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// The camera is only opened when it is null, so a flash toggle that calls this method
			// reuses an open camera.
			if (camera == null) {
				camera = Camera.open();
			}
			Timer astimer = new Timer();
			if (captureTask ==null )
				captureTask = new CameraAutoCaptureTask(this);

			// Each call creates a new Timer. The task first runs after 200 ms and then every 2500
			// ms, and any exception here, including a failed Camera.open, is swallowed, leaving
			// camera null.
			astimer.schedule(captureTask, 200, 2500);
		} catch (Exception e) {

		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Uses the same lock as releaseCamera. The callback is removed before stopping so that no
		// frame reaches a released camera, and camera is nulled so that later calls do nothing.
		synchronized (this) {
			try {
				if (camera != null) {
					camera.setPreviewCallback(null);
					camera.stopPreview();
					camera.release();
					camera = null;
				}
			} catch (Exception e) {
				Log.i("TAG", e.getMessage());
			}
		}
	}

	//自动聚焦
	public void autoFocus() {
		if (camera != null)
			synchronized (camera) {
				try {
					if (camera.getParameters().getSupportedFocusModes() != null
							&& camera.getParameters().getSupportedFocusModes()
								.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
						camera.autoFocus(new CameraAutoFocusCallback(this));
					} else {
						Toast.makeText(CameraActivity.this.getBaseContext(),
								getString(R.string.unsupport_auto_focus),
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					camera.stopPreview();
					camera.startPreview();
				}
			}
	}

	public void releaseCamera() {
		// Can be called more than once, because camera is nulled after the first release; it runs
		// from the back button, the back key and onDestroy.
		synchronized (this) {
			try {
				if (camera != null) {
					camera.setPreviewCallback(null);
					camera.stopPreview();
					camera.release();
					camera = null;
				}
			} catch (Exception e) {
				Log.i("TAG", e.getMessage());
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Only the first press of the back key is handled, ignoring repeats. It goes to
		// BusinessCard instead of simply finishing, and returns true to consume the event.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			releaseCamera();
			startActivity(new Intent(this, BusinessCard.class));
			finish();
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	public void takePicture() {
		if (camera != null) {
			try {
				// focusModes stays null until startPreview has run. Without auto-focus support the
				// picture is taken at once with the shutter and JPEG callbacks and no raw
				// callback.
				if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
					camera.autoFocus(new AutoFocusPhotoListener(this));
				} else {
					camera.takePicture(shutterCallback, null, pictureCallback);
				}

			} catch (Exception e) {
				// On failure the preview is restarted so the user can try again.
				camera.stopPreview();
				camera.startPreview();
				Toast.makeText(this, R.string.toast_autofocus_failure,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	// ShutterCallback ShutterCallback接口是一个在相机的快门快照时采集原始图像时的回调
	Camera.ShutterCallback shutterCallback = new ShutterToneListener(this);

	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		// Only a successful result for request code 8 is handled. The bundle under
		// "GetRecogResult" is passed on as "RecogValue", together with the auto flag and
		// imageName.
		if (requestCode == 8 && resultCode == RESULT_OK) {
			Bundle bubundle = data.getBundleExtra("GetRecogResult");
			Intent intent = new Intent(CameraActivity.this,BucardRunner.class);
			intent.putExtra("RecogValue", bubundle);
			intent.putExtra("camera",autoRecog);
			intent.putExtra("img",imageName);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		}
	}

	// 计算照片大小
	public void computePictureSize() {
		try {
			Camera.Parameters parameters;
			List<Camera.Size> pictureSizes;
			System.out.println("检查分辨率");

			if (camera != null) {
				// pictureWidth and pictureHeight are fields, so a size chosen in an earlier call
				// stays the floor for later calls. If nothing matches they stay 0, and
				// startPreview then leaves the picture size unset.
				parameters = camera.getParameters();
				pictureSizes = FileUtil.getPictureSizes(parameters.get("picture-size-values")
						,camera);

				if (screenWidth * 9 == screenHeight * 16) {//宽高比为16：9
					for (int i = 0; i < pictureSizes.size(); i++) {
						// On a 16:9 screen a size is skipped when both sides exceed 2048x1536,
						// when it is neither 16:9 nor 4:3, or when it is no larger on either side
						// than the current pick. For example, from 4000x3000, 1920x1080 and
						// 2048x1536, the first is skipped and 2048x1536 replaces 1920x1080.
						if ((pictureSizes.get(i).width > 2048 && pictureSizes.get(i).height > 1536)	//宽高都超过 2048*1536
								|| !((pictureSizes.get(i).width * 9 == pictureSizes.get(i).height * 16)
								|| (pictureSizes.get(i).width * 3 == pictureSizes.get(i).height * 4))	//&& 宽高比为 3:4 或 9:16
								|| (pictureSizes.get(i).width <= pictureWidth && pictureSizes.get(i).height <= pictureHeight)){		//&& 小于历史宽高
							continue;
						}
						pictureWidth = pictureSizes.get(i).width;
						pictureHeight = pictureSizes.get(i).height;
					}
				} else {
					// On other screens only four fixed sizes count. 2048x1536 is taken whenever it
					// is listed, and each smaller one only when its width beats the current pick.
					for (int i = 0; i < pictureSizes.size(); i++) {
						if (pictureSizes.get(i).width == 2048 && pictureSizes.get(i).height == 1536) {
							pictureWidth = 2048;
							pictureHeight = 1536;
						}
						if (pictureSizes.get(i).width == 1920 && pictureSizes.get(i).height == 1080) {
							if (pictureWidth >= pictureSizes.get(i).width) {
								continue;
							}
							pictureWidth = pictureSizes.get(i).width;
							pictureHeight = pictureSizes.get(i).height;
						}
						if (pictureSizes.get(i).width == 1600 && pictureSizes.get(i).height == 1200) {
							if (pictureWidth >= pictureSizes.get(i).width) {
								continue;
							}
							pictureWidth = 1600;
							pictureHeight = 1200;
						}
						if (pictureSizes.get(i).width == 1280 && pictureSizes.get(i).height == 960) {
							if (pictureWidth >= pictureSizes.get(i).width) {
								continue;
							}
							pictureWidth = 1280;
							pictureHeight = 960;
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//预览分辨率
    private List<Integer> computePreviewSize() {
        // Returns width then height, falling back to 640x480 as initialised. Because the width
        // must beat the running value, which starts at 640, a narrower size is only chosen when it
        // is the only size listed.
        List<Camera.Size> lts = camera.getParameters().getSupportedPreviewSizes();
        List<Integer> ltr = new ArrayList<>();
        int tempWidth = 640;
        int tempHeight = 480;
        if (lts.size() == 1) {
            tempWidth = lts.get(0).width;
            tempHeight = lts.get(0).height;
        } else {
            for (int i = 0; i < lts.size(); i++) {
                Camera.Size size = lts.get(i);
                if (is4To3Screen) {
                    //屏幕 4 : 3
                    if (size.height > 960 && size.width > 1280) {
                        continue;
                    } else if (tempWidth < size.width && size.width * 3 == size.height * 4) {
                        tempWidth = size.width;
                        tempHeight = size.height;
                    }
                } else {
                    if (screenWidth * 9 == screenHeight * 16) {
                        //屏幕 16 : 9
                        if (size.height > 1080 && size.width > 1920 || size.width * 9 != size.height * 16) {

                            continue;
                        } else if (tempWidth <= size.width) {
                            tempWidth = size.width;
                            tempHeight = size.height;
                        }
                    } else {
                        //屏幕 非16 : 9
                        if (size.height > 960 && size.width > 1280) {

                            continue;
                        } else if (tempWidth <= size.width) {
                            tempWidth = size.width;
                            tempHeight = size.height;
                        }

                    }
                }
            }
        }
        ltr.clear();
        ltr.add(tempWidth);
        ltr.add(tempHeight);
        return ltr;
    }

	//预览
    public void startPreview(int from) {
        if (camera == null) {
            System.err.println("相机为空");
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
        int tempWidth = 640;
        int tempHeight = 480;
        // The 4:3 and 3:4 tests compare floats, while the 16:9 test uses integer
        // cross-multiplication.
        if ((float) screenWidth / screenHeight == (float) 4 / 3 ||
                (float) screenWidth / screenHeight == (float) 3 / 4 ||
                screenWidth * 9 == screenHeight * 16) {// 以屏幕比例计算预览图像大小
            if (sizeList.size() == 1) {
                Camera.Size size = sizeList.get(0);
                tempWidth = size.width;
                tempHeight = size.height;
            } else {
                for (int i = 0; i < sizeList.size(); i++) {
                    Camera.Size size = sizeList.get(i);
                    // For these screens the widest size no wider than 2048 is kept, if it is 4:3
                    // or 3:4 and above 1600x1200 on one side, or 16:9 and at least 1920x1080 on
                    // one side. Otherwise 640x480 remains.
                    if ((size.height > 1200 || size.width > 1600) && size.width <= 2048
                            && ((float) size.width / size.height == (float) 4 / 3
                            || (float) size.width / size.height == (float) 3 / 4)) {
                        // 4:3 或 3:4 的大分辨率
                        if (tempWidth < size.width) {
                            tempWidth = size.width;
                            tempHeight = size.height;
                        }
                    } else if ((size.height >= 1080 || size.width >= 1920) && size.width <= 2048
                            && size.width * 9 == size.height * 16) {
                        // 16:9 的大分辨率
                        if (tempWidth < size.width) {
                            tempWidth = size.width;
                            tempHeight = size.height;
                        }
                    }
                }
            }
        } else {
            if (sizeList.size() == 1) {
                Camera.Size size = sizeList.get(0);
                tempWidth = size.width;
                tempHeight = size.height;
            } else {
                for (int i = 0; i < sizeList.size(); i++) {
                    Camera.Size size = sizeList.get(i);

                    // For other screens, sizes within 1600x1200 or wider than 2048 are skipped,
                    // and the widest remaining size is kept.
                    if (size.height <= 1200 && size.width <= 1600 || size.width > 2048) {
                        continue;
                    }
                    if (tempWidth <= size.width) {
                        tempWidth = size.width;
                        tempHeight = size.height;
                    }
                }
            }
        }
        previewWidth = tempWidth;
        previewHeight = tempHeight;

// 对焦处理
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);// 自动聚焦
        }
        parameters.setPictureFormat(ImageFormat.JPEG);
    System.out.println("WIDTH:" + previewWidth + "--HEIGHT:" + previewHeight);
		//设置图片分辨率
        if (pictureWidth >= 1280 && pictureHeight >= 720) {
            parameters.setPictureSize(pictureWidth, pictureHeight);
            System.out.println("srcwidth:" + pictureWidth + "--srcheight:" + pictureHeight);
        }

        //设置预览分辨率
        if (previewWidth >= 1920 && previewHeight >= 1080) {
            highResPreview = true;
            parameters.setPreviewSize(previewWidth, previewHeight);
        } else {
            captureButton.setVisibility(View.VISIBLE);
            RecogService.byteDataType = 1;
            autoRecog = false;
            Toast.makeText(CameraActivity.this, R.string.not_support_scan, Toast.LENGTH_SHORT).show();
            List<Integer> ltr = computePreviewSize();
            parameters.setPreviewSize(ltr.get(0), ltr.get(1));
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The callback is registered before the preview starts so that the first frame already
        // reaches onPreviewFrame.
        camera.setPreviewCallback(CameraActivity.this);
        List<String> flashModesList = parameters.getSupportedFlashModes();
        // 判断手机是否支持常亮闪光灯
        if (flashModesList != null && flashModesList.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            // The torch follows the stored preference, and the button shows the flash_off image
            // while the torch is on.
            if (SharedPrefUtil.getBoolean(CameraActivity.this.getApplicationContext(),"isOpenFlash",false) ) {
                flashButton.setBackgroundResource(R.drawable.flash_off);
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else {
                flashButton.setBackgroundResource(R.drawable.flash_on);
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
        }else {
            Toast.makeText(CameraActivity.this.getApplicationContext(), getString(R.string.unsupportflash), Toast.LENGTH_SHORT).show();
        }
        camera.setParameters(parameters);
        // Cached from the same parameters so that takePicture can decide whether to focus first.
        focusModes = parameters.getSupportedFocusModes();
        // Only 0 starts the preview. A call from the flash toggle (1) only pushes the new
        // parameters.
        if(from == 0) {
            camera.startPreview();
        }
    }


	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results are passed on so that a grant can restart the setup onStart skipped.
		onPermissionGranted(requestCode, grantResults);
	}

	private void onPermissionGranted(int requestCode, int[] grantResults) {
		switch (requestCode) {
			case 2: {
				//permissions request code
				if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
						&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
					// Both results are checked, CAMERA first and then storage, in request order.
					// On grant, onStart reruns the setup it skipped.
					onStart();
				}
				break;
			}
		}
	}

}
