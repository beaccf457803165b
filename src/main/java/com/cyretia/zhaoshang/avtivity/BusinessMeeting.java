/*
 * Shows the business meeting introduction as two full-page images in a vertical pager. initView2
 * wraps each drawable in an ImageView, gives the list to MeetingPagerAdapter and registers a
 * MeetingPageChangeListener. The back icon and the enter button each get their own listener built
 * with this activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.view.VerticalViewPager;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

public class BusinessMeeting extends BaseActivity {
	@ViewInject(R.id.iv_zshkt_back)
	private ImageView backIcon;
	@ViewInject(R.id.bt_meeting_in)
	ImageView inButton;
	@ViewInject(R.id.bt_meeting_zhzsypt)
	TextView zhzsyptButton;
	@ViewInject(R.id.metting_zshkt)
	TextView zshktButton;

	@ViewInject(R.id.meeting_pager)
	VerticalViewPager pager;

	private ArrayList<ImageView> pageViews;
	Intent intent;

	@Override
	protected void beforeInit() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_meeting;
	}

	@Override
	protected void initListener() {
		backIcon.setOnClickListener(new MeetingBackListener(this));
		inButton.setOnClickListener(new MeetingPagerTabListener(this));
	}

	@Override
	protected void initView2() {
		// Adding a drawable id here adds a page, because getCount follows the size of pageViews.
		int[] imageResId = {R.drawable.zshkt_first, R.drawable.zshkt_second};
		pageViews = new ArrayList<>();
		for (int anImageResId : imageResId) {
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(anImageResId);
			pageViews.add(imageView);
		}
		pager.setAdapter(new MeetingPagerAdapter());
		pager.addOnPageChangeListener(new MeetingPageChangeListener(this));
	}

	/**
	 * The pages are the prebuilt ImageViews themselves. instantiateItem therefore returns the view
	 * as its key, and isViewFromObject compares by identity.
	 */
	private class MeetingPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// destroyItem removes the view from the container, which allows the same ImageView to
			// be added again when the pager recreates that page.
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
