/*
 * Builds a centered loading dialog whose image plays a frame animation. The static show creates a
 * new dialog with the custom style and layout, stores it in a shared static field and returns it
 * undisplayed.
 */
package com.cyretia.zhaoshang.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.cyretia.zhaoshang.R;

/**
 * 加载Dialog
 */
public class LoadingDialog extends Dialog {
	private Context context = null;
	private static LoadingDialog instance = null;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
	}

	public static LoadingDialog show(Context context) {
		instance = new LoadingDialog(context, R.style.CustomProgressDialog);
		instance.setContentView(R.layout.my_progressdialog);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		return instance;
	}

	public LoadingDialog setTitle(String strTitle) {
		return instance;
	}

	public LoadingDialog setMessage(String strMessage) {
		return instance;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// There is nothing to animate until the static show has built a dialog.
		if (instance == null) {
			return;
		}

		// The image comes from the dialog built most recently, which is not necessarily this one;
		// its background must be an AnimationDrawable or the cast fails.
		ImageView imageView = (ImageView)instance.findViewById(R.id.loadingImageView);
		AnimationDrawable animationDrawable = (AnimationDrawable)imageView.getBackground();
		animationDrawable.start();
	}
}
