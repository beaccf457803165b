/*
 * Animates every change from one non-empty text to a different one. setText remembers the old text
 * and restarts a 0-to-1 animator. onDraw then slides the old text up by progress x height while
 * the new text rises from below by the remainder. Between changes animationProgress stays at 1,
 * and the view draws like a plain TextView.
 */
package com.cyretia.zhaoshang.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text changes scroll vertically: the old text moves up and out while the new
 * one comes in from below. animationProgress runs from 0 to 1 (TextSwitchAnimatorListener).
 */
public class VerticalSwitchTextView extends TextView {
    private static final long DURATION = 500;

    /**
     * Starts at 1 so nothing animates before the first change. setText sets it to 0, and the
     * update listener moves it forward.
     */
    float animationProgress = 1f;
    private CharSequence lastText;
    private ValueAnimator animator;

    public VerticalSwitchTextView(Context context) {
        this(context, null);
    }

    public VerticalSwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new TextSwitchAnimatorListener(this));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Also called by TextView's constructor, before the animator exists.
        CharSequence old = getText();
        super.setText(text, type);
        // There is no animation for the first text, where old is empty, or when the same text is
        // set again. A change during a running animation restarts it from 0, using the text shown
        // at that moment as the old one.
        if (animator != null && !TextUtils.isEmpty(old) && !TextUtils.equals(old, text)) {
            lastText = old;
            animationProgress = 0f;
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animationProgress >= 1f || lastText == null) {
            super.onDraw(canvas);
            return;
        }
        int height = getHeight();
        canvas.save();
        canvas.translate(0, -animationProgress * height);
        // The old text is drawn on a single line at the current baseline, without TextView's
        // layout, so it does not wrap.
        canvas.drawText(lastText, 0, lastText.length(), getCompoundPaddingLeft(), getBaseline(), getPaint());
        canvas.restore();
        canvas.save();
        // At progress 0.25 in a 100 px tall view, the old text sits 25 px up and the new text 75
        // px down.
        canvas.translate(0, (1f - animationProgress) * height);
        super.onDraw(canvas);
        canvas.restore();
    }
}
