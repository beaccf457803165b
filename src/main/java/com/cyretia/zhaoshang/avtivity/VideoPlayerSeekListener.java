/*
 * Shows a short toast on the application context each time a seek finishes; the parent listener is
 * kept only to reach the activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.media.MediaPlayer;
import android.widget.Toast;

//seek完成拖动后
class VideoPlayerSeekListener implements MediaPlayer.OnSeekCompleteListener {
    final VideoPlayerPreparedListener parent;

    VideoPlayerSeekListener(VideoPlayerPreparedListener parent) {
        super();
        this.parent = parent;
    }

    public void onSeekComplete(MediaPlayer mediaplayer) {
        Toast.makeText(parent.activity.getApplication(), "拖动结束了", Toast.LENGTH_SHORT).show();
    }
}
