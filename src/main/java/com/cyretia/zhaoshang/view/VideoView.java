/*
 * A VideoView that fills the size its parent offers instead of fitting the video's aspect ratio,
 * and that lets callers set its size through layout params.
 */
package com.cyretia.zhaoshang.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** 扩展VideoView,改变尺寸 */
public class VideoView extends android.widget.VideoView {
	private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;

	public VideoView(Context context) {
		super(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The incoming measure specs are taken as the measured size, without the base class's
		// aspect-ratio fitting.
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置SeekToListener
	 * @param onSeekCompleteListener
	 */
	public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
		this.onSeekCompleteListener = onSeekCompleteListener;
	}

	/**
	 * 设置视频view的尺寸
	 * @param width 视频显示区域的宽
	 * @param height 视频显示区域的高
	 */
	public void setVideoSize(int width, int height){
		// Edits the current layout params in place and sets them back, so that a new layout pass
		// applies the size.
		ViewGroup.LayoutParams params = this.getLayoutParams();
		params.width = width;
		params.height = height;
		this.setLayoutParams(params);
	}
}
