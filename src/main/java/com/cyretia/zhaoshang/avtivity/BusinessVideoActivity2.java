/*
 * Builds the video screen from the server's category list. loadVideoTypes sends the request to
 * VideoActivityCallback, and showVideoList turns a response body into one tab TextView and one
 * VideoListFragment per category, then puts a FragmentPagerAdapter over the shared fragments list.
 * Tabs and pages are created in the same loop, so index i names both, and each tab's listener and
 * selectTab work with that index. A body without a readable "list" array hides the tab strip and
 * pager and shows the no-data view instead.
 */
package com.cyretia.zhaoshang.avtivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.fragment.VideoListFragment;
import com.cyretia.zhaoshang.util.CarHorizontalScrollView;
import com.cyretia.zhaoshang.util.DensityUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 招商视频: one tab and one VideoListFragment page per video category (sptype).
 */
public class BusinessVideoActivity2 extends BaseActivity {
    @ViewInject(R.id.iv_video_back)
    private ImageView backButton;
    @ViewInject(R.id.iv_video_search)
    private ImageView searchButton;
    @ViewInject(R.id.hs_video_tabs)
    CarHorizontalScrollView horizontalScrollView;
    @ViewInject(R.id.ll_video_tabs)
    private LinearLayout tabLayout;
    @ViewInject(R.id.vp_video)
    ViewPager viewPager;
    @ViewInject(R.id.tv_video_nodata)
    View noDataLayout;
    /**
     * Pages in tab order; cleared and refilled by showVideoList and read by the pager adapter on
     * every call.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_video2;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new VideoActivityBackListener(this));
        searchButton.setOnClickListener(new VideoActivitySearchClickListener(this));
    }

    @Override
    protected void initView2() {
        showLoading();
        loadVideoTypes();
    }

    // 视频分类
    final void loadVideoTypes() {
        // 7000 ms connect and 10000 ms read and write timeouts; VideoActivityCallback receives the
        // reply.
        OkHttpUtils.get().url("http://www.portal.example/ipaa/index.php?g=home&m=All_list&a=video_class&typeid=1654")
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new VideoActivityCallback(this));
    }

    /**
     * The body is {"list":[{"sptype":..,"name":..}]}: one tab and one page per entry.
     */
    final void showVideoList(String response) {
        JSONArray list;
        // Only a missing or malformed "list" leads to the no-data view; an empty array gives no
        // tabs and an empty pager.
        try {
            list = new JSONObject(response).getJSONArray("list");
        } catch (JSONException e) {
            horizontalScrollView.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Old tabs and pages are dropped first, so a repeated call does not duplicate them.
        tabLayout.removeAllViews();
        fragments.clear();
        for (int i = 0; i < list.length(); i++) {
            JSONObject type = list.optJSONObject(i);
            TextView tab = new TextView(this);
            // optString returns an empty string when name or sptype is absent, so such an entry
            // still gets a tab and a page.
            tab.setText(type.optString("name"));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setGravity(Gravity.CENTER);
            // 15 dp of horizontal padding, converted to pixels for the screen density.
            tab.setPadding(DensityUtil.dip2px(this, 15), 0, DensityUtil.dip2px(this, 15), 0);
            // The tab index i is also the page index, because the tab and its fragment are added
            // together.
            tab.setOnClickListener(new VideoTabClickListener(this, i));
            tabLayout.addView(tab);
            fragments.add(VideoListFragment.newInstance(this, type.optString("sptype")));
        }
        // A new adapter is created on each call over the shared fragments list, which it reads on
        // every call.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new VideoPageChangeListener(this));
        // The first tab is highlighted by hand, since a ViewPager reports no page change for the
        // page it starts on.
        selectTab(0);
    }

    // 选中的分类文字为红色
    final void selectTab(int position) {
        // Paints every tab black except the one at position, which turns red; a position out of
        // range leaves all tabs black. The cast holds because showVideoList adds only TextViews.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ((TextView) tabLayout.getChildAt(i)).setTextColor(i == position ? 0xffff0000 : 0xff000000);
        }
    }
}
