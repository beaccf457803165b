/*
 * Wraps another MyEditText, given through setEt, so its trimmed text can be read from this one.
 */
package com.cyretia.zhaoshang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyEditText extends EditText {

	private MyEditText et;

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyEditText(Context context) {
		super(context);
	}

	public MyEditText getEt() {
		return et;
	}

	public void setEt(MyEditText et) {
		this.et = et;
	}

	/**
	 * Reads the field passed to setEt, not this one, trimmed of outer spaces; setEt must run first
	 * or et is null.
	 */
	public String getEditText() {
		return et.getText().toString().trim();
	}
}
