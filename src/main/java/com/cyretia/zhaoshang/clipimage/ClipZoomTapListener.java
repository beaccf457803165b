package com.cyretia.zhaoshang.clipimage;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Taps on a ClipZoomImageView: a single tap clicks it, a double tap zooms in or back. */
class ClipZoomTapListener extends GestureDetector.SimpleOnGestureListener {
    final ClipZoomImageView imageView;

    ClipZoomTapListener(ClipZoomImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return imageView.performClick();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (imageView.getDrawable() != null) {
            imageView.toggleZoom(e.getX(), e.getY());
        }
        return true;
    }
}
