/*
 * Message loop for VideoPlayerActivity. Message 1 refreshes the seek bar, both time labels and the
 * buffer bar, then reschedules itself every second until the activity is marked destroyed. Message
 * 2 hides the controls, message 5 closes the player, and any other message is ignored.
 * VideoGestureListener posts message 2 through this same handler.
 */
package com.cyretia.zhaoshang.avtivity;

import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {

    final VideoPlayerActivity activity;

    PlayerHandler(VideoPlayerActivity videoplayeractivity) {
        activity = videoplayeractivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what)
        {
        // refresh the playback progress, repeated every second
        case 1:
            int i = activity.videoView.getCurrentPosition();
            activity.videoSeekBar.setProgress(i);
            activity.currentTimeView.setText(activity.util.formatTime(i));
            activity.systemTimeView.setText(activity.getCurrentTime());
            if(activity.flag)
            {
                // Scales the buffer percentage to the seek bar range. For example, with a max of
                // 120000 and 25 percent buffered, the secondary progress is 30000.
                int j = (activity.videoSeekBar.getMax() * activity.videoView.getBufferPercentage()) / 100;
                activity.videoSeekBar.setSecondaryProgress(j);
            } else
            {
                activity.videoSeekBar.setSecondaryProgress(0);
            }
            // Removing pending 1 messages before posting keeps at most one refresh queued. Once
            // destroyed is set, the chain stops after the current tick.
            if(!activity.destroyed)
            {
                removeMessages(1);
                sendEmptyMessageDelayed(1, 1000L);
            }
            break;
        case 2:
            activity.hideController();
            break;
        case 5:
            activity.finish();
            break;
        default:
            break;
        }
    }
}
