/*
 * Draws the card frame from the view's current size on every draw. First come four dim rectangles
 * around the frame, then four edge bars just outside it. Each setCheck...Frame setter stores one
 * edge's flag and invalidates the view. Only the value 1 turns that edge green; any other value
 * draws it white.
 */
package com.cyretia.zhaoshang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The card frame over the camera preview: the area outside it is dimmed and its four edges are
 * drawn, each in green once the recognition reports that edge found (setCheck...Frame(1)). The
 * frame is the recognition area: from 15 % to 80 % of the width, 0.41 x width high, centred.
 */
public class ViewfinderView extends View {
    /**
     * Frame height as a share of the view's width, not its height.
     */
    private static final double FRAME_PROP = 0.41004673;
    private static final int MASK_COLOR = 0x60000000;
    private static final int LINE_COLOR = Color.WHITE;
    private static final int FOUND_COLOR = Color.GREEN;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int checkLeftFrame;
    private int checkTopFrame;
    private int checkRightFrame;
    private int checkBottomFrame;

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckLeftFrame(int checkLeftFrame) {
        this.checkLeftFrame = checkLeftFrame;
        invalidate();
    }

    public void setCheckTopFrame(int checkTopFrame) {
        this.checkTopFrame = checkTopFrame;
        invalidate();
    }

    public void setCheckRightFrame(int checkRightFrame) {
        this.checkRightFrame = checkRightFrame;
        invalidate();
    }

    public void setCheckBottomFrame(int checkBottomFrame) {
        this.checkBottomFrame = checkBottomFrame;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // For a 1000 x 1800 view: left is 150 and right is 800. top is (int)(1800 - 410.05) =
        // 1389, then 1389 / 2 = 694. bottom is 2210 / 2 = 1105. The cast applies before the
        // integer division.
        int left = (int) (width * 0.15);
        int right = (int) (width * 0.8);
        int top = (int) (height - FRAME_PROP * width) / 2;
        int bottom = (int) (height + FRAME_PROP * width) / 2;

        // The four rectangles cover everything outside the frame without overlapping. Full-width
        // bands lie above and below, and side strips lie only between top and bottom.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);
        canvas.drawRect(0, bottom, width, height, paint);

        // Edge thickness grows with the width but is at least 2 px; a 1000 px width gives 3.125
        // px. The bars sit outside the frame and reach line past each corner, so the corners are
        // covered.
        float line = Math.max(2f, width / 320f);
        // Only a value of exactly 1 counts as found.
        paint.setColor(checkLeftFrame == 1 ? FOUND_COLOR : LINE_COLOR);
        canvas.drawRect(left - line, top - line, left, bottom + line, paint);
        paint.setColor(checkTopFrame == 1 ? FOUND_COLOR : LINE_COLOR);
        canvas.drawRect(left - line, top - line, right + line, top, paint);
        paint.setColor(checkRightFrame == 1 ? FOUND_COLOR : LINE_COLOR);
        canvas.drawRect(right, top - line, right + line, bottom + line, paint);
        paint.setColor(checkBottomFrame == 1 ? FOUND_COLOR : LINE_COLOR);
        canvas.drawRect(left - line, bottom, right + line, bottom + line, paint);
    }
}
