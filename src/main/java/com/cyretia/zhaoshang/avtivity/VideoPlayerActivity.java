/*
 * Video player screen built on a custom VideoView with a control panel, battery and clock
 * readouts, and a handoff to IjkplayerActivity2 for the same url. Volume can be changed with the
 * hardware keys, the volume seek bar or a vertical swipe, and all three keep the stream, the bar
 * and currentVolume in step. initView2 fixes the setup order: system services first, so screen
 * size and volume limits exist, then views, then the video path, then player and seek bar
 * listeners. PlayerHandler and VideoPlayerPreparedListener receive this activity and share its
 * package-visible fields. Each interaction cancels any pending MSG_HIDE_CONTROLS message and posts
 * a new one five seconds out.
 */
package com.cyretia.zhaoshang.avtivity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.util.FileUtil;
import com.cyretia.zhaoshang.view.VideoView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoPlayerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes sent through handler; only MSG_HIDE_CONTROLS is posted or removed inside this
     * class.
     */
    private static final int MSG_UPDATE_PROGRESS = 1;
    private static final int MSG_HIDE_CONTROLS = 2;

    /**
     * Arguments for setScreenMode; any other value falls to the default branch and changes
     * nothing.
     */
    private static final int SCREEN_DEFAULT = 3;
    private static final int SCREEN_FULL = 4;

    private static final int MSG_SHOW_LOADING = 5;

    private static final String TAG = VideoPlayerActivity.class.getSimpleName();

    // 退出
    private Button exitButton;

    // 视屏名字
    private TextView videoNameView;

    // 电池的显示
    private ImageView batteryView;

    // 系统时间
    TextView systemTimeView;

    // 声音的控制
    private Button voiceButton;

    private SeekBar voiceSeekBar; // 音量进度条

    // 底部
    private Button switchPlayerButton; // 切换播放器
    private Button previousButton; // 上一个视屏
    private Button playPauseButton; // 播放暂停
    private Button nextButton; // 下一个
    private Button screenSwitchButton; // 全屏切换

    SeekBar videoSeekBar; // 视屏的进度条
    TextView currentTimeView; // 当前时间
    TextView durationView; // 视屏总时间

    FileUtil util;

    // 底部的布局
    private LinearLayout bottomLayout;

    // 头布局
    private LinearLayout topLayout;

    // 控制面板
    private RelativeLayout controllerLayout;

    // 视屏控件
    VideoView videoView;

    private BatteryReceiver batteryReceiver;

    LinearLayout loadingLayout;

    // 拖动卡的时候loading布局
    private LinearLayout bufferLayout;

    // 手势的处理
    private GestureDetector gestureDetector;

    // 屏幕的宽高
    private int screenWidth;
    private int screenHeight;

    // 上下滑动改变 声音 ==声音控制器
    private AudioManager audioManager;

    /**
     * Raised in onDestroy before the receiver is unregistered, so code holding this activity can
     * tell that it is closing.
     */
    boolean destroyed = false;
    // 控制面板是否显示
    boolean controllerVisible = false;

    private int currentVolume;
    private int maxVolume;

    // 初始手指位置
    private float touchStartY;
    /**
     * Swipe distance that maps to the full volume range; set to the shorter screen side on each
     * ACTION_DOWN.
     */
    private int touchRange;// 滑动的最大幅度

    /**
     * Stream volume captured at ACTION_DOWN; swipe offsets are always added to this base, not to
     * the live volume.
     */
    private int startVolume;

    // 网络视频
    private Uri videoUri;

    // 全屏切换--默认是非全屏
    private boolean fullScreen = false;

    // 视屏原始宽高
    int videoWidth = 0;
    /**
     * Natural video size, starting at zero; while either value is zero, setScreenMode's default
     * mode keeps the full screen size.
     */
    int videoHeight = 0;

    /**
     * Read by setVolume to decide between silence and the stored level; setVolumeLevel recomputes
     * it, so reaching zero by swipe or drag counts as muted.
     */
    private boolean muted = false;// false==不是静音，true==是静音模式

    boolean flag = false;

    // 准备好的监听
    private MediaPlayer.OnPreparedListener preparedListener = new VideoPlayerPreparedListener(this);

    /**
     * Created at field initialisation together with preparedListener, so both exist before
     * initView2 wires the player.
     */
    Handler handler = new PlayerHandler(this);

    // 初始化控件
    private void initViews() {
        // 中间播放视频
        videoView = (VideoView) findViewById(R.id.videoview);// 视屏播放控件
        topLayout = (LinearLayout) findViewById(R.id.ll_top);// 头布局
        videoNameView = (TextView) findViewById(R.id.tv_video_name);// 视屏名字
        batteryView = (ImageView) findViewById(R.id.iv_battery);// 电池
        systemTimeView = (TextView) findViewById(R.id.tv_system_time);// 系统时间
        voiceButton = (Button) findViewById(R.id.btn_voice);// 声音
        voiceSeekBar = (SeekBar) findViewById(R.id.seekbar_voice); // 声音的进度条
        switchPlayerButton = (Button) findViewById(R.id.btn_switch_player); // 切换播放器
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom); // 底部布局
        currentTimeView = (TextView) findViewById(R.id.tv_current_time); // 刚播放时长
        videoSeekBar = (SeekBar) findViewById(R.id.seekbar_video);// 视频进度条
        durationView = (TextView) findViewById(R.id.tv_duration); // 视屏总时间
        // 底部
        exitButton = (Button) findViewById(R.id.btn_exit);// 退出
        previousButton = (Button) findViewById(R.id.btn_pre);// 前一个
        playPauseButton = (Button) findViewById(R.id.btn_start_pause);// 暂停--播放
        nextButton = (Button) findViewById(R.id.btn_next);// 下一个
        screenSwitchButton = (Button) findViewById(R.id.btn_switch_screen);// 全屏切换
        // 控制面版
        controllerLayout = (RelativeLayout) findViewById(R.id.media_controler);
        // 加载布局
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        bufferLayout = (LinearLayout) findViewById(R.id.ll_buffer);
        voiceButton.setOnClickListener(this);
        switchPlayerButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        screenSwitchButton.setOnClickListener(this);
        // Relies on initSystemServices having run first; maxVolume and currentVolume are both zero
        // before that. Setting the max before the progress keeps the bar on the music stream's
        // 0..maxVolume scale.
        voiceSeekBar.setMax(maxVolume);
        voiceSeekBar.setProgress(currentVolume);

    }

    // 处理 全屏和土屏
    final void setScreenMode(int mode) {
        // The default mode fits the video's aspect ratio inside the screen and shrinks only one
        // side; full mode stretches the video to the whole screen.
        switch (mode) {
            case SCREEN_DEFAULT:
                int startHeight = screenHeight;
                int startWidth = screenWidth;
                // 根据视屏的比例，计算出视屏的宽高。
                if (videoWidth > 0 && videoHeight > 0) {
                    // Compares the aspect ratios by cross-multiplying, with no division. Example:
                    // a 1920x1080 screen with a 640x480 video gives 691200 < 921600, so the width
                    // shrinks to 1080*640/480 = 1440 while the height stays 1080. Equal ratios
                    // keep the full screen.
                    if (videoWidth * startHeight < videoHeight * startWidth) {
                        startWidth = startHeight * videoWidth / videoHeight;
                    } else if (videoWidth * startHeight > videoHeight * startWidth) {
                        startHeight = startWidth * videoHeight / videoWidth;
                    }
                }

                videoView.setVideoSize(startWidth, startHeight);
                fullScreen = false;
                screenSwitchButton.setBackgroundResource(R.drawable.btn_screen_full_selector);
                break;

            case SCREEN_FULL:
                // Ignores the video's aspect ratio, so a 4:3 video is stretched sideways on a 16:9
                // screen.
                videoView.setVideoSize(screenWidth, screenHeight);
                fullScreen = true;
                screenSwitchButton.setBackgroundResource(R.drawable.btn_screen_default_selector);
                break;
            default:
                break;

        }
    }

    /**
     * Picks the icon from the player's actual state; togglePlayPause sets the same icons directly
     * right after it changes that state.
     */
    final void updatePlayButton() {
        if (videoView.isPlaying()) {
            playPauseButton.setBackgroundResource(R.drawable.btn_pause_selector);
        } else {
            playPauseButton.setBackgroundResource(R.drawable.btn_start_selector);
        }
    }

    /**
     * controllerVisible mirrors the panel's visibility, so other code can decide whether to show
     * or hide it without querying the view.
     */
    final void showController() {
        controllerVisible = true;
        controllerLayout.setVisibility(View.VISIBLE);
    }

    final void hideController() {
        controllerVisible = false;
        controllerLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void beforeInit() {

    }

    @Override
    protected void initView2() {
        // 系统相关的服务组件.
        initSystemServices();

        // 初始化控件
        initViews();

        // 设置视屏播放功能
        videoView.setVideoPath(getIntent().getStringExtra("url"));

        // 加载布局--进来时先显示
        loadingLayout.setVisibility(View.VISIBLE);

        // 设置相关的监听器
        setListeners();

    }

    // 系统相关的服务组件
    private void initSystemServices() {
        // Screen size and the music stream's current and maximum volume are read once here;
        // nothing in this class reads them again later.
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        util = new FileUtil();

        // 接受电池变化
        batteryReceiver = new BatteryReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);

        // Registered here and unregistered in onDestroy. ACTION_BATTERY_CHANGED is a sticky
        // broadcast, so the receiver gets the latest level right after it registers.
        registerReceiver(batteryReceiver, intentFilter);

        // 手势识别器--处理手势事件
        gestureDetector = new GestureDetector(this, new VideoGestureListener(this));
    }

    // 设置电池的显示
    private void updateBattery(int level) {
        // Picks the first threshold the level does not exceed. For example, 35 shows the 40 icon
        // and 81 shows the full one. Zero or below shows empty, and anything above 100 also shows
        // full.
        if (level <= 0) {
            batteryView.setImageResource(R.drawable.ic_battery_0);
        } else if (level <= 10) {
            batteryView.setImageResource(R.drawable.ic_battery_10);
        } else if (level <= 20) {
            batteryView.setImageResource(R.drawable.ic_battery_20);
        } else if (level <= 40) {
            batteryView.setImageResource(R.drawable.ic_battery_40);
        } else if (level <= 60) {
            batteryView.setImageResource(R.drawable.ic_battery_60);
        } else if (level <= 80) {
            batteryView.setImageResource(R.drawable.ic_battery_80);
        } else if (level <= 100) {
            batteryView.setImageResource(R.drawable.ic_battery_100);
        } else {
            batteryView.setImageResource(R.drawable.ic_battery_100);
        }
    }

    // 处理滑动，设置声音
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 处理手势事件
        gestureDetector.onTouchEvent(event);

        // The gesture detector sees each event first; this switch then handles swipe volume and
        // the hide timer.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();// 手指触发的位置
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 获取当前系统音量值
                // Math.min==返回的是两个中最小的
                touchRange = Math.min(screenHeight, screenWidth);// 设置滑动的最大幅度

                // The panel stays visible while the finger is down; ACTION_UP posts the hide again
                // five seconds later.
                handler.removeMessages(MSG_HIDE_CONTROLS);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = event.getY();
                // An upward drag gives a positive fraction of the shorter screen side. With
                // touchRange 1080, a 540-pixel upward drag gives 0.5. With maxVolume 15 that adds
                // 7.5 to a startVolume of 4. The result is clamped to 0..15 and truncated to 11.
                float delayChange = (touchStartY - currentY) / touchRange;// 结果==-1-1
                // 设置变化的范围
                float changeVolume = delayChange * maxVolume;// 数值变化的值
                float volume = Math.min(Math.max(startVolume + changeVolume, 0), maxVolume);
                // Skips the write when the finger has not moved vertically since ACTION_DOWN.
                if (changeVolume != 0) {
                    setVolumeLevel((int) volume);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 重新发定时器--5秒后隐藏面板
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5000L);
                break;
        }
        // The detector's own return value is ignored; the base class decides whether the event
        // counts as handled.
        return super.onTouchEvent(event);
    }

    // 对播放器进行添加监听
    private void setListeners() {
        // 视频准备执行的监听
        videoView.setOnPreparedListener(preparedListener);
        // 视频结束监听
        videoView.setOnCompletionListener(new CompletionListener());
        // 视屏的信息监听
        videoView.setOnInfoListener(new InfoListener());

        // 视屏的错误监听
        videoView.setOnErrorListener(new ErrorListener());

        // 进度改变
        videoSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener());
        voiceSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener());// 声音进度改变监听

    }

    // 切换播放器的 弹框
    private void showSwitchPlayerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前播放视频是系统播放器播放，是否切换到万能播放器播放.");
        // Only the negative button, labelled as switching, has a listener; the positive cancel
        // button just closes the dialog.
        builder.setNegativeButton("切换", new PlayerDialogListener(this));
        builder.setPositiveButton("取消", null);
        builder.show();
    }

    // 播放出错
    final void onPlayerError() {
    }

    // 切换到万能播放器播放同一个视频
    final void handleDialogClick() {
        // Passes the same url extra on and finishes this screen, so going back does not return to
        // the system player.
        Intent intent = new Intent(this, IjkplayerActivity2.class);
        intent.putExtra("url", getIntent().getStringExtra("url"));
        startActivity(intent);
        finish();
    }

    // 设置音量大小
    private void setVolume(int progress) {
        // Muted writes zero to the stream but still stores progress in currentVolume, so unmuting
        // brings the old level back. For example, at level 8 a tap on the voice button sends 0 to
        // the stream and keeps currentVolume at 8. A second tap restores 8. Flags 0 means no
        // system volume panel appears.
        if (muted) {// 静音,mute==true
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);// 0音量
            voiceSeekBar.setProgress(0);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);// 调整的音量
            voiceSeekBar.setProgress(progress); // 设置进度点
        }
        currentVolume = progress;
    }

    // 音量键 调节音量
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys step currentVolume by one within 0..maxVolume and return true, so the system
        // does not change the volume a second time. While muted, the keys change only the stored
        // level and the stream stays at zero. Other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

            currentVolume = Math.max(currentVolume - 1, 0);
            setVolume(currentVolume);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

            currentVolume = Math.min(currentVolume + 1, maxVolume);
            setVolume(currentVolume);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;// 表示事件被处理
    }

    // 设置音量大小
    private void setVolumeLevel(int volume) {
        // Used by swipe and the volume bar. Unlike setVolume, it writes the level whatever the
        // mute flag says, then derives muted from it, so any level above zero unmutes.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        voiceSeekBar.setProgress(volume);

        // 修改标识
        if (volume > 0) {
            muted = false;
        } else {
            muted = true;
        }

        currentVolume = volume;
    }

    // 当前系统时间的获取
    final String getCurrentTime() {
        // A new formatter on each call, with 24-hour hours, for example 14:05:09.
        SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        return f.format(date);
    }

    // 监听按钮的点击
    @Override
    public void onClick(View v) {
        // Flipping muted and then passing the stored level to setVolume either silences the stream
        // or restores it.
        if (v == voiceButton) { // 点击声音图片
            muted = !muted;// true==静音
            setVolume(currentVolume);
        } else if (v == switchPlayerButton) {
            // 给出一提示,是否切换到万能播放器播放
            showSwitchPlayerDialog();
        } else if (v == exitButton) {
            finish();
        } else if (v == previousButton) {
        } else if (v == playPauseButton) {
            // 视频播放和暂停的切换
            togglePlayPause();
        } else if (v == nextButton) {
        } else if (v == screenSwitchButton) {// 全屏土屏的切换
            toggleScreenSize();
        }
        // Every click reaches this point, and removing the pending hide first means only one hide
        // message stays queued.
        handler.removeMessages(MSG_HIDE_CONTROLS);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5000L);

    }

    // 全屏土屏的切换
    final void toggleScreenSize() {
        if (fullScreen) {// 全屏时切换回默认
            setScreenMode(SCREEN_DEFAULT); // 默认
        } else {
            setScreenMode(SCREEN_FULL); // 全屏
        }
    }

    // 播放和暂停的切换
    final void togglePlayPause() {
        if (videoView.isPlaying()) {// 正在播放就暂停--显示播放的图片
            videoView.pause();
            playPauseButton.setBackgroundResource(R.drawable.btn_start_selector);
        } else { // 视屏就播放--显示暂停的图片
            videoView.start();
            playPauseButton.setBackgroundResource(R.drawable.btn_pause_selector);
        }
    }

    @Override
    protected void onStart() {
        Log.e(TAG, "onStart()-------");
        super.onStart();
    }

    @Override
    protected void onRestart() {
        Log.e(TAG, "onRestart()-------");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Log.e(TAG, "onResume()-------");
        super.onResume();
    }

    @Override
    protected void onPostResume() {
        Log.e(TAG, "onPostResume()-------");
        super.onPostResume();
    }

    @Override
    protected void onPause() {
        Log.e(TAG, "onPause()-------");
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.e(TAG, "onStop()-------");
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy()-------");
        destroyed = true;
        // 注销电池接收器
        if (batteryReceiver != null) {
            // Clearing the field after unregistering stops a second call from unregistering again,
            // which Android rejects with IllegalArgumentException.
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
        super.onDestroy();

    }

    // 监听滑动条 执行的过程
    class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

        // 进度变化的时候
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek the video, so progress set from code during playback causes no
            // seeks. The progress goes straight to seekTo, which takes milliseconds.
            if (fromUser) {
                videoView.seekTo(progress);
            }
        }

        // 开始拖动
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // 移除 隐藏面板的消息
            handler.removeMessages(MSG_HIDE_CONTROLS);
        }

        // 停止拖动
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // 拖动好了的话，重新发消息---五秒后隐藏面板
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5000L);
        }
    }

    class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
        }

    }

    /**
     * Shows the buffer overlay between buffering start and end and returns true for every info
     * code.
     */
    class InfoListener implements MediaPlayer.OnInfoListener {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:

                    Log.e(TAG, "开始卡了，拖动卡...");
                    // 拖动卡布局展示
                    bufferLayout.setVisibility(View.VISIBLE);
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Log.e(TAG, "卡结束了，拖动卡结束了...");
                    // 拖动卡布局隐藏
                    bufferLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            return true;
        }

    }

    class ErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            onPlayerError();
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        }

    }

    /**
     * Drags go through setVolumeLevel, so dragging to zero sets muted and any higher value clears
     * it; progress set from code is ignored.
     */
    class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                setVolumeLevel(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // 移除 隐藏面板的消息
            handler.removeMessages(MSG_HIDE_CONTROLS);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // 松开手指延迟5秒隐藏面板
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5000L); // 5s
        }

    }

    /**
     * Registered without a Handler, so onReceive runs on the main thread and can update the
     * battery icon directly.
     */
    class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The raw level extra is used as a percentage. A missing extra defaults to 0 and shows
            // the empty icon.
            int level = intent.getIntExtra("level", 0);
            updateBattery(level);// 方法的调用
            Log.e("SystemPlayActivity", "level==" + level + ",当前线程名称：" + Thread.currentThread().getName());
        }
    }

}
