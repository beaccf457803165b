/*
 * Sets up process-wide services once at startup and keeps a list of activities that can be closed
 * together. onCreate publishes itself as instance first, then installs the crash handler, opens
 * the "config" preferences, initialises xUtils and configures the global ImageLoader;
 * DownAPKService reads MyApp.instance. attachBaseContext runs before onCreate and installs
 * MultiDex. initActivityStack must create the list before addActivity or finishAllActivities is
 * used.
 */
package com.cyretia.zhaoshang.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.cyretia.zhaoshang.R;

import org.xutils.x;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * @功能 管理Activity栈
 */
public class MyApp extends Application {	
    /**
     * Callers must pass these placeholder-logo options explicitly, because the loader's default
     * options are the plain createSimple set.
     */
    public DisplayImageOptions displayOptions;
    public static MyApp instance;
    
	private List<Activity> activityStack;
	
	public SharedPreferences preferences;
	public SharedPreferences.Editor preferencesEditor;

	public static synchronized MyApp getInstance() {
        if(instance == null){
            instance = new MyApp();
        }
        return instance;
    }
	
	@Override
    public void onCreate() {
        super.onCreate();
        // Set first so that the crash handler and the rest of the initialisation can reach
        // MyApp.instance.
        instance = this;

        CrashHandler catchHandler = CrashHandler.getInstance();
        catchHandler.init(instance);
        // Threads without their own handler now send uncaught exceptions to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(catchHandler);

        preferences = getSharedPreferences("config", MODE_PRIVATE);
        // A single editor is shared by all callers, so edits build up on it until one of them
        // commits or applies.
        preferencesEditor = preferences.edit();

        x.Ext.init(this);
        x.Ext.setDebug(true);

        // Backs the unlimited disk cache below. Loader threads run at NORM_PRIORITY - 2, which is
        // 3, and the newest requests are served first.
        File cacheDir = StorageUtils.getOwnCacheDirectory(instance, "/imageloader/Cache");

        /*总体的参数，不是每张图片的参数*/
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(400, 800) // max width, max height，即保存的每个缓存文件的最大长宽
                .threadPoolSize(5) // 线程池大小
                .threadPriority(Thread.NORM_PRIORITY - 2) //设置当前线程的优先级
                .denyCacheImageMultipleSizesInMemory()//内存中不保存同一图片的多种尺寸
                .discCacheSize(50 * 1024 * 1024) // 50 Mb sd卡(本地)缓存的最大值
                .discCacheFileNameGenerator(new Md5FileNameGenerator()) //将保存的时候的URI名称用MD5 加密
                .tasksProcessingOrder(QueueProcessingType.LIFO) //图片下载和显示任务按后进先出(LIFO)顺序执行
                .discCacheFileCount(200) //sd卡(本地)缓存图片数量的最大值
                .discCache(new UnlimitedDiskCache(cacheDir))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000))
                .writeDebugLogs()
                .build();

        // RGB_565 uses 2 bytes per pixel instead of 4, FadeInBitmapDisplayer(0) fades in over 0
        // ms, and each load waits 100 ms before starting.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_logo)
                .showImageForEmptyUri(R.drawable.img_logo)
                .showImageOnFail(R.drawable.img_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(100)
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(0))
                .build();

        //全局初始化config
        ImageLoader.getInstance().init(configuration);
	}
	
    
	/**
	 * 初始化Activity容器
	 */
	public void initActivityStack() {
		// Replaces any earlier list, so previously registered activities are dropped.
		activityStack = new LinkedList<Activity>();
	}

	/**
	 * 添加Activity到容器中
	 */
	public void addActivity(Activity activity) {
		// Throws NullPointerException if initActivityStack has not been called.
		activityStack.add(activity);
	}
	
	/**
	 * 遍历所有Activity并finish
	 */
	public void finishAllActivities() {
		try {
			// An uninitialised list makes this loop throw, and the catch below prints the
			// exception instead of passing it on.
			for (Activity activity : activityStack) {
				if (null != activity) {
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 安装分包(MultiDex)
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs after super.attachBaseContext so that secondary dex files are loaded before
		// onCreate touches classes in them.
		MultiDex.install(this);
	}
}
