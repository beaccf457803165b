/*
 * Maps gestures on the video to VideoPlayerActivity actions. A long press toggles play and pause,
 * a double tap toggles the screen size, and a confirmed single tap shows or hides the controls. It
 * shares the activity's handler, where message 2 is the delayed hide.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {

    final VideoPlayerActivity activity;

    VideoGestureListener(VideoPlayerActivity videoplayeractivity) {
        activity = videoplayeractivity;
    }

    @Override
    public void onLongPress(MotionEvent motionevent) {
        activity.togglePlayPause();
        super.onLongPress(motionevent);
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionevent) {
        activity.toggleScreenSize();
        return super.onDoubleTap(motionevent);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionevent) {
        // Hiding cancels any pending auto-hide, so a stale message 2 cannot act later. Showing
        // clears it before scheduling a fresh one, so each tap restarts the five seconds.
        if(activity.controllerVisible)
        {
            activity.hideController();
            activity.handler.removeMessages(2);
        } else
        {
            // show the controls and hide them again after five seconds
            activity.showController();
            activity.handler.removeMessages(2);
            activity.handler.sendEmptyMessageDelayed(2, 5000L);
        }
        return super.onSingleTapConfirmed(motionevent);
    }
}
