/*
 * Plays a short beep at each shutter event. The ToneGenerator is created on first use and kept in
 * activity.beepGenerator, so later shots reuse it at minimum volume on the system stream.
 */
package com.cyretia.zhaoshang.avtivity;

import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 拍照声音监听器
 */
class ShutterToneListener implements Camera.ShutterCallback {

    final CameraActivity activity;

    ShutterToneListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShutter() {
        if (activity.beepGenerator == null) {
            // lazy initialization
            activity.beepGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MIN_VOLUME);
        }
        //播放提示音
        activity.beepGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);
    }
}
