/*
 * Runs once the media player is prepared: it starts playback, records the video size, sets the
 * seek bar maximum and the duration label to the video length, then hides the controls and the
 * loading layout.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.media.MediaPlayer;

class VideoPlayerPreparedListener implements MediaPlayer.OnPreparedListener{

    final VideoPlayerActivity activity;

    VideoPlayerPreparedListener(VideoPlayerActivity activity) {
        super();
        this.activity = activity;
    }

    public void onPrepared(MediaPlayer mediaplayer) {
        activity.videoView.start();
        activity.videoWidth = mediaplayer.getVideoWidth();
        activity.videoHeight = mediaplayer.getVideoHeight();
        mediaplayer.setOnSeekCompleteListener(new VideoPlayerSeekListener(this));
        int duration = activity.videoView.getDuration();
        // The seek bar maximum equals the duration, so a seek bar position maps directly to a
        // playback time.
        activity.videoSeekBar.setMax(duration);
        activity.durationView.setText(activity.util.formatTime(duration));
        activity.hideController();
        activity.loadingLayout.setVisibility(View.GONE);
        activity.updatePlayButton();
        activity.setScreenMode(3);
        // The message to the activity's handler is sent last, after playback, the seek bar and the
        // duration label are set up.
        activity.handler.sendEmptyMessage(1);
    }
}
