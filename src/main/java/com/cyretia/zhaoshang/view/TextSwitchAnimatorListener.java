/*
 * Feeds each animator frame's float value into the switching text view as animationProgress, and
 * requests a redraw only while that value is below 1.0.
 */
package com.cyretia.zhaoshang.view;

import android.animation.ValueAnimator;

class TextSwitchAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final VerticalSwitchTextView textSwitchView;

	TextSwitchAnimatorListener(VerticalSwitchTextView textView) {
		this.textSwitchView = textView;
	}

	public void onAnimationUpdate(ValueAnimator animator) {
		this.textSwitchView.animationProgress = ((Float)animator.getAnimatedValue()).floatValue();
		if (this.textSwitchView.animationProgress < 1.0F) {
			this.textSwitchView.invalidate();
		}
	}
}
