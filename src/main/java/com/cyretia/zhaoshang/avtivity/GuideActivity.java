/*
 * Shows the first-run guide unless prefs already mark the user as logged in, in which case it goes
 * straight to SpleshActivity and finishes. Otherwise it builds one full-screen ImageView per
 * drawable in guideImageResIds and pages through them with a ViewPager. Login and register buttons
 * appear only on the last page.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

public class GuideActivity extends BaseActivity {
	private static final String TAG = GuideActivity.class.getSimpleName();
	/**
	 * Static and public, and reassigned from the "login_tag" preference (default false) on each
	 * initView2 run.
	 */
	public static boolean isLoggedIn;

	@ViewInject(R.id.viewpager_guide)
	private ViewPager viewPager;
	@ViewInject(R.id.tv_login)
	private TextView loginButton;
	@ViewInject(R.id.tv_regist)
	private TextView registerButton;
	@ViewInject(R.id.skip)
	private TextView skipButton;
	Intent intent;

	/**
	 * One guide page per drawable, in this order.
	 */
	int[] guideImageResIds = new int[]{
			R.drawable.guide01, R.drawable.guide02,
			R.drawable.guide03
	};
	private ArrayList<ImageView> guideImages;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	protected int getLayoutId() {
		// The fullscreen window flags are set here, as a side effect of supplying the layout id.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		return R.layout.activity_guide;
	}

	@Override
	protected void beforeInit() {

	}

	@Override
	protected void initView2() {
		Log.e("TAG", "GuideActivity  initData()");
		//是否处于登入状态
		isLoggedIn = prefs.getBoolean("login_tag", false);
		// A logged-in user skips the pager entirely; finish keeps the guide out of the back stack.
		if (isLoggedIn) {
			startActivity(new Intent(context, SpleshActivity.class));
			finish();
		} else {
			guideImages = new ArrayList<ImageView>();
			// ImageViews are created once, up front, and reused by the pager adapter instead of
			// being inflated per page.
			for (int i = 0; i < guideImageResIds.length; i++) {
				ImageView image = new ImageView(this);
				image.setBackgroundResource(guideImageResIds[i]);
				guideImages.add(image);
			}
			viewPager.setAdapter(new GuidePagerAdapter());

			viewPager.setOnPageChangeListener(new GuidePageChangeListener());


			loginButton.setOnClickListener(new GuideLoginClickListener(this));

			registerButton.setOnClickListener(new GuideRegisterClickListener(this));
		}

	}

	@Override
	protected void initListener() {

	}


	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return guideImages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The prebuilt view is both added to the container and returned as the page key. That
			// is why isViewFromObject can compare with == and destroyItem can remove the key as a
			// View.
			ImageView image = guideImages.get(position);
			container.addView(image);

			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		//页面选中时调用
		@Override
		public void onPageSelected(int position) {
			Log.e(TAG, "onPageSelected --position==" + position);
			// With three images the last index is 2, so the buttons show only on the third page.
			// On any other page login, register and skip are all hidden.
			if (position == guideImages.size() - 1) {
				loginButton.setVisibility(View.VISIBLE);
				registerButton.setVisibility(View.VISIBLE);
			} else {
				loginButton.setVisibility(View.GONE);
				registerButton.setVisibility(View.GONE);
				skipButton.setVisibility(View.GONE);
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		//当页面滚动的时候调用
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}

}
