package com.cyretia.zhaoshang.avtivity;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the handler's thread and drives playback updates; message 2 hides the controls and
 * message 5 closes the player.
 */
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
            activity.seekBar.setProgress(i);
            activity.currentTimeText.setText(activity.timeFormatter.formatTime(i));
            activity.clockText.setText(activity.getClockTime());
            if(activity.showBufferProgress)
            {
                // Buffer percentage is scaled to the seek bar range, e.g. max 200000 and 50
                // percent give 100000.
                int j = (activity.seekBar.getMax() * activity.videoView.getBufferPercentage()) / 100;
                activity.seekBar.setSecondaryProgress(j);
            } else
            {
                activity.seekBar.setSecondaryProgress(0);
            }
            // Once progressUpdateStopped is set, no further tick is queued and the loop ends.
            if(!activity.progressUpdateStopped)
            {
                // Dropping queued ticks first keeps at most one refresh pending.
                removeMessages(1);
                sendEmptyMessageDelayed(1, 1000L);
            }
            break;
        case 2:
            activity.hideControls();
            break;
        case 5:
            activity.finish();
            break;
        default:
            break;
        }
    }
}
