/*
 * Shows an auto-advancing image banner above a paged news list, both inside one pull-to-refresh
 * scroll view. initData shows the host CountryJoinActivity's loading indicator, requests banner
 * data, builds four indicator dots on first use, requests the news page and attaches the pager,
 * refresh and item listeners. handleNewsResponse parses each news reply and either installs a
 * NewsAdapter for page 1 or appends a later page to newsItems, advancing page only when rows
 * arrived. startBanner sets up or refreshes the BannerAdapter, which wraps the lunbo entries of
 * joinBean over a practically endless page count, and queues message 1 on handler each time it
 * runs; onDestroy clears that queue.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.CountryJoinActivity;
import com.cyretia.zhaoshang.bean.CountryJoinBean;
import com.cyretia.zhaoshang.util.CacheKeyUtil;
import com.cyretia.zhaoshang.util.DensityUtil;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.view.NoScroolListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ReadNewspagerFragment extends BaseFragment {

    private static final String TAG = "ReadNewspagerFragment";
    @ViewInject(R.id.listview_country_join_list)
    NoScroolListView listView;

    @ViewInject(R.id.pull_scroll)
    PullToRefreshScrollView scrollView;

    LinearLayout.LayoutParams pointParams;
    @ViewInject(R.id.ll_country_join_alert)
    RelativeLayout alertLayout;
    @ViewInject(R.id.vp_country_join)
    ViewPager viewPager;
    @ViewInject(R.id.ll_point_sxnc)
    LinearLayout pointLayout;
    @ViewInject(R.id.tv_zshd_description)
    TextView descriptionView;
    private View dotView;
    private ImageView cover;

    //图片的地址
    private String currentPicUrl;
    Intent intent;
    private LayoutInflater inflater;
    /**
     * Only its size is read by BannerAdapter, for the page count and for wrapping positions, so it
     * must be non-null once the pager asks for its count.
     */
    List<ImageView> pageImages; //图片
    /**
     * Rows shown by NewsAdapter; page 1 replaces this list and later pages append to it.
     */
    List<CountryJoinBean.ListBean.DataBean> newsItems;
    NewsAdapter newsAdapter;
    /**
     * Banner data read by BannerAdapter; separate from the local joinbean parsed in
     * handleNewsResponse.
     */
    CountryJoinBean joinBean;
    String[] titles;
    ImageView imageView;
    /**
     * Set by the first startBanner call; while it is false, initData builds the dots.
     */
    private boolean initialized = false;
    private BannerAdapter pagerAdapter;

    /**
     * The first call creates the adapter and jumps 1000 pages ahead so the user can also swipe
     * backwards; with four images, item 1000 maps to lunbo entry 1000 % 4 = 0. Later calls only
     * refresh the adapter, unless it is missing, in which case it is rebuilt the same way.
     */
    final void startBanner() {
        if (!initialized) {
            inflater = LayoutInflater.from(activity);
            pagerAdapter = new BannerAdapter();
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1000);
            initialized = true;
        } else if (pagerAdapter == null) {
            inflater = LayoutInflater.from(activity);
            pagerAdapter = new BannerAdapter();
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1000);
        } else {
            pagerAdapter.notifyDataSetChanged();

        }
        // Queued on every call, so each call adds another message 1 due 4 s later.
        handler.sendEmptyMessageDelayed(1, 4000);
    }

    @Override
    public void onDestroy() {
        // Drops pending banner messages so the handler does not run against this fragment after it
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.fragment_country_join, null);
        x.view().inject(this, view);
        return view;
    }


    //初始化
    @Override
    public void initData() {
        super.initData();
        listView.setFocusable(false);
        ((CountryJoinActivity) activity).showLoading();
        fetchBanners();
        // Dots are built only before startBanner has run, so a later initData does not add a
        // second set to pointLayout.
        if (!initialized) {
            initDots();
        }
        fetchNews();
        initBannerListener();
        initPullToRefresh();
        listView.setOnItemClickListener(new ReadNewspagerItemClickListener(this));
    }


    private void initBannerListener() {
        viewPager.setOnPageChangeListener(new ReadNewspagerPageChangeListener(this));
    }

    //初始化底部的点
    private void initDots() {
        // Screen width in pixels, used to push the dot row to the right: with a 1080 px width and
        // 70 dp converting to 210 px, the first dot's left margin is 870 px, and each next 8 dp
        // dot sits 8 dp after the one before.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        for (int i = 0; i < 4; i++) {
            dotView = new View(activity);
            dotView.setBackgroundResource(R.drawable.point_bg);
            pointParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(activity, 8), DensityUtil.dp2px(activity, 8));
            if (i == 0) {
                pointParams.leftMargin = width - DensityUtil.dp2px(activity, 70);
            } else {
                pointParams.leftMargin = DensityUtil.dp2px(activity, 8);
            }
            dotView.setEnabled(false);
            dotView.setLayoutParams(pointParams);
            pointLayout.addView(dotView);
        }

    }

    //获取图片的
    final void fetchBanners() {
        // Banner request; unlike fetchNews it carries no page number, and its reply goes to a
        // ReadNewspagerDataCallback.
        OkHttpUtils.get()
                .url("http://www.portal.example/ipaa/index.php?g=home&m=Sxnc&a=all_data&data_class=dubao")
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new ReadNewspagerDataCallback(this));
    }

    //上拉加载下拉刷新所用的方法
    private void initPullToRefresh() {
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);

        // (true, false) labels the top refresh layout, and (false, true) below labels the bottom
        // load-more layout.
        scrollView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        scrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        scrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");

        scrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        scrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        scrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");

        scrollView.setOnRefreshListener(new ReadNewspagerRefreshListener(this));

    }

    /**
     * Same request as fetchBanners plus pageno set to the current page, with the same timeouts.
     */
    final void fetchNews(){
        OkHttpUtils.get()
                .url("http://www.portal.example/ipaa/index.php?g=home&m=Sxnc&a=all_data&data_class=dubao&pageno=" + page)
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new ReadNewspagerLoadCallback(this));
    }

    /**
     * Next news page to request; starts at 1 and is advanced only after a non-empty page is shown.
     */
    int page = 1;
    int index = 0;

    Handler handler = new ReadNewsPagerHandler(this);

    /**
     * A null reply or a null parse result only stops the refresh animation and leaves page as it
     * was.
     */
    final void handleNewsResponse(String response) {

        CountryJoinBean joinbean = null;

        if (response != null) {
            joinbean = JsonUtil.fromJson(response, CountryJoinBean.class);
        }
        if (joinbean == null) {
            scrollView.onRefreshComplete();
            return;
        }
        Log.i(TAG, "" + page);
        // Page 1 with no rows hides the list while keeping its space, and shows a toast.
        if (1 == page) {

            if (joinbean.getList().getList() == null) {
                listView.setVisibility(View.INVISIBLE);
                Toast.makeText(activity, "没有找到相关数据", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // An empty later page relabels the bottom layout and keeps page unchanged, so the next
            // pull-up asks for the same page.
            if (joinbean.getList().getList() == null) {
                scrollView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
                scrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
                scrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");
                scrollView.onRefreshComplete();
                return;
            }
        }
        if (page != 1) {

            List<CountryJoinBean.ListBean.DataBean> pageItems = joinbean.getList().getList();
            // Appends to the list NewsAdapter reads, so a notify is enough to show the new rows.
            newsItems.addAll(pageItems);
            newsAdapter.notifyDataSetChanged();
            scrollView.onRefreshComplete();
            page++;

        } else {
            listView.setVisibility(View.VISIBLE);
            //得到界面的所有数据
            this.newsItems = joinbean.getList().getList();
            newsAdapter = new NewsAdapter(newsItems);
            listView.setAdapter(newsAdapter);
            scrollView.onRefreshComplete();

            page++;
        }

    }
    /**
     * The constructor points the fragment's newsItems at the given list, which getCount and
     * getView then read. getItem returns null and getItemId 0, so rows can only be found by
     * position.
     */
    class NewsAdapter extends BaseAdapter {
        public NewsAdapter(List<CountryJoinBean.ListBean.DataBean> data) {

            newsItems = data;

        }

        @Override
        public int getCount() {
            return newsItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            NewsViewHolder holder = null;
            if (convertView == null) {
                holder = new NewsViewHolder();

                convertView = View.inflate(activity, R.layout.item_ppp, null);

                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_ppp_img);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_ppp_title);
                holder.briefView = (TextView) convertView.findViewById(R.id.tv_item_ppp_brief);
                convertView.setTag(holder);
            } else {
                holder = (NewsViewHolder) convertView.getTag();
            }

            CountryJoinBean.ListBean.DataBean item = newsItems.get(position);

            holder.titleView.setText(item.getTitle());
            holder.briefView.setText(item.getDescription1());
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            final ImageLoader imageLoader = ImageLoader.getInstance();
            // litpic is appended to the host to form the download URL.
            String picUrl = "http://www.portal.example" + item.getLitpic();

            File file = null ;
            // Looks for the image in ImageLoader's disk cache under the key CacheKeyUtil derives
            // from the URL; any exception is printed and treated as a cache miss.
            try {
                file = imageLoader
                        .getDiskCache()
                        .get(CacheKeyUtil.getCacheKey(picUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On a miss, ImageLoader downloads and displays the image with the app's shared
            // options; on a hit, the cached file is set directly by its path.
            if (file == null || !file.exists()) {
                imageLoader.displayImage(picUrl, holder.imageView, MyApp.instance.displayOptions);
            } else {
                holder.imageView.setImageURI(Uri.parse(file.getAbsolutePath()));
            }


            return convertView;
        }
    }

    class NewsViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView briefView;
    }

    //广告图片的adapter
    class BannerAdapter extends PagerAdapter {
        /**
         * Lets code holding the adapter, such as the banner click listeners, reach the enclosing
         * fragment.
         */
        final ReadNewspagerFragment fragment = ReadNewspagerFragment.this;

        @Override
        public int getCount() {
            // Reports Integer.MAX_VALUE pages once any images exist, so the pager can be swiped
            // practically without end, and 0 before that, which shows no page.
            return pageImages.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflated without a parent, so the layout's root must be an ImageView for the cast to
            // hold.
            ImageView image = (ImageView) inflater
                    .inflate(R.layout.item_home_pager_adapter, null);
            image.setScaleType(ImageView.ScaleType.FIT_XY);

            final ImageLoader imageLoader = ImageLoader.getInstance();
            // Wraps the pager position onto the lunbo list: with four images, position 1001 reads
            // entry 1001 % 4 = 1, so lunbo must hold at least pageImages.size() entries.
            currentPicUrl = joinBean.getList().getLunbo().get(position % pageImages.size()).getLitpic();
            File file = null;
            try {
                file = imageLoader
                        .getDiskCache()
                        .get(CacheKeyUtil.getCacheKey(currentPicUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (file == null || !file.exists()) {
                Log.i("imageLoader", "file空");
                imageLoader.displayImage("http://www.portal.example" + currentPicUrl, image, MyApp.instance.displayOptions);
            } else {
                image.setImageURI(Uri.parse(file.getAbsolutePath()));
                Log.i("imageLoader", file.getAbsolutePath());
            }

            // The click listener gets the raw pager position, not the wrapped index.
            image.setOnClickListener(new ReadNewspagerBannerClickListener(this, position));
            // The page view itself is returned as the key object, which is what isViewFromObject
            // compares against.
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
