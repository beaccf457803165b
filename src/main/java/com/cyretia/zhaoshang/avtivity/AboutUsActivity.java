/*
 * Shows a static about screen from a layout resource; the only behaviour it adds is a click
 * listener on the back image, and its other lifecycle hooks are left empty.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.ImageView;

import com.cyretia.zhaoshang.R;

import org.xutils.view.annotation.ViewInject;

public class AboutUsActivity extends BaseActivity{
	@ViewInject(R.id.iv_about_us_back)private ImageView backButton;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about_us;
	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(new AboutUsClickListener(this));
	}

	@Override
	protected void beforeInit() {
		
	}

	@Override
	protected void initView2() {
		
	}
	
	
}
