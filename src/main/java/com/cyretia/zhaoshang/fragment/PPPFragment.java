/*
 * Shows a screen with an auto-advancing image banner above a paged list of items, inside a scroll
 * view that refreshes on pull-down and loads more on pull-up. initData starts both HTTP requests.
 * The banner response goes to PPPDataCallback, and the list response goes to
 * PPPFragmentLoadCallback, with onListLoaded turning list JSON into rows. pageNumber is shared
 * state: when it is 1 the next result replaces the list, higher values append, and each successful
 * load advances it. The banner is a ViewPager with a near-infinite page count whose positions wrap
 * onto the loaded images by modulo, driven by timed messages posted to PPPLunboHandler that
 * onDestroy clears.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.cyretia.zhaoshang.bean.PPPListBean;
import com.cyretia.zhaoshang.bean.PPPLunboBean;
import com.cyretia.zhaoshang.util.DensityUtil;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.util.UrlUtil;
import com.cyretia.zhaoshang.view.NoScroolListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 招商加盟页
 */

public class PPPFragment extends BaseFragment {
    ImageView currentImage;
    Intent intent;
    @ViewInject(R.id.listview_country_join_list)
    NoScroolListView countryJoinList;
    @ViewInject(R.id.pull_scroll)
    PullToRefreshScrollView pullScroll;
    @ViewInject(R.id.ll_country_join_alert)
    RelativeLayout alertLayout;
    @ViewInject(R.id.vp_country_join)
    ViewPager viewPager;
    @ViewInject(R.id.ll_point_sxnc)
    LinearLayout pointLayout;
    @ViewInject(R.id.tv_zshd_description)
    TextView descriptionText;

    private ImageView logoImage;

    /**
     * Rows shown by ItemAdapter, which reads this field directly rather than keeping its own copy,
     * so appending here and notifying the adapter is enough to show a new page.
     */
    List<PPPListBean.ListBean> listItems;
    private AnimationDrawable animation;
    private LayoutInflater inflater;
    private BannerAdapter pagerAdapter;
    private String currentLitpic;
    /**
     * Its size is the modulo BannerAdapter uses to map pager positions onto banner images, so it
     * must be non-empty before the pager is given an adapter.
     */
    List<ImageView> pointViews;
    ItemAdapter listAdapter;
    /**
     * Banner data read by BannerAdapter.instantiateItem; it must be set before the pager asks for
     * its first page.
     */
    PPPLunboBean lunboBean;
    String[] labels;
    private LinearLayout.LayoutParams pointParams;
    private View pointView;

    int currentPosition = 0;
    /**
     * Set by the first startAutoScroll call; initData also checks it so the indicator dots are
     * added only once.
     */
    private boolean loaded = false;
    /**
     * Next page to request from the list endpoint; 1 marks a replace-the-list load, and it
     * advances only after a page with data arrives.
     */
    int pageNumber = 1;


    /**
     * Receives the delayed message 1 that startAutoScroll posts; it holds this fragment so it can
     * act on the pager.
     */
    Handler handler = new PPPLunboHandler(this);

    /**
     * 开启轮播
     */
    final void startAutoScroll() {
        // First call: builds the adapter and jumps 1000 pages ahead so there is room to swipe
        // backwards on an adapter that only grows forward. Later calls rebuild only if the adapter
        // is gone, else just refresh it.
        if (!loaded) {
            inflater = LayoutInflater.from(activity);
            pagerAdapter = new BannerAdapter();
            viewPager.setAdapter(pagerAdapter);

            // From page 0 this lands on 1000; with four banners 1000 % 4 = 0, so the first image
            // is still shown first.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1000);
            loaded = true;
        } else {

            if (pagerAdapter == null) {
                inflater = LayoutInflater.from(activity);
                pagerAdapter = new BannerAdapter();
                viewPager.setAdapter(pagerAdapter);

                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1000);
            } else {
                pagerAdapter.notifyDataSetChanged();
            }
        }

        // Each call schedules one message 1 after 4000 ms; repeated scrolling depends on those
        // messages reaching startAutoScroll again.
        handler.sendEmptyMessageDelayed(1, 4000);
    }

    @Override
    public void onDestroy() {
        // Passing null drops every pending message and callback, so no banner step runs after the
        // view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public View createView() {
        View rootView = View.inflate(activity, R.layout.fragment_country_join, null);


        x.view().inject(this, rootView);

        return rootView;
    }

    @Override
    public void initData() {
        super.initData();

        // Keeps the embedded list from taking focus, so the scroll view is not pushed to the
        // list's position when rows appear.
        countryJoinList.setFocusable(false);
        ((CountryJoinActivity) activity).showLoading();
        //加载轮播大图
        loadBanners();

        //设置轮播指示点
        if (!loaded) {
            // The host must be a CountryJoinActivity, or the cast above throws. The two requests
            // are asynchronous, so their responses can arrive in either order.
            addPointViews();
        }

        //加载列表
        loadList();

        setPageListener();

        //刷新
        setupPullToRefresh();

        countryJoinList.setOnItemClickListener(new PPPItemClickListener(this));

    }

    /**
     * 轮播图监听
     */
    private void setPageListener() {
        viewPager.setOnPageChangeListener(new PPPPageChangeListener(this));
    }

    /**
     * 加载轮播指示点
     */
    private void addPointViews() {
        WindowManager wm = activity.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        // Adds four dots. The first gets a left margin of screen width minus 70dp, pushing the row
        // toward the right edge, e.g. 1080 px wide at density 3 gives 1080 − 210 = 870 px. Each
        // later dot sits 8dp after the previous one.
        for (int i = 0; i < 4; i++) {
            pointView = new View(activity);
            pointView.setBackgroundResource(R.drawable.point_bg);
            pointParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(activity, 8), DensityUtil.dip2px(activity, 8));
            if (0 == i) {
                pointParams.leftMargin = width - DensityUtil.dip2px(activity, 70);
            } else {
                pointParams.leftMargin = DensityUtil.dip2px(activity, 8);
            }
            // Every dot starts disabled; nothing here enables one.
            pointView.setEnabled(false);
            pointView.setLayoutParams(pointParams);
            pointLayout.addView(pointView);

        }
    }

    /**
     * 加载轮播图片
     */
    final void loadBanners() {
        OkHttpUtils
                .get()
                .url("http://www.merchant-portal.example/ipaa/index.php?g=home&m=PPP&a=index&type=lb")
                .build()
                .execute(new PPPDataCallback(this));
    }


    /**
     * 设置刷新
     */
    private void setupPullToRefresh() {


        //设置刷新模式
        pullScroll.setMode(PullToRefreshBase.Mode.BOTH);
        //设置刷新文案
        pullScroll.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        pullScroll.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        pullScroll.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");

        pullScroll.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        pullScroll.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        pullScroll.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        //刷新监听
        pullScroll.setOnRefreshListener(new PPPScrollRefreshListener(this));

    }

    /**
     * 加载列表数据
     */
    final void loadList() {
        // Requests the page given by pageNumber with 5-second timeouts; PPPFragmentLoadCallback
        // receives the result.
        OkHttpUtils
                .get()
                .url("http://www.merchant-portal.example/ipaa/index.php?g=home&m=PPP&a=index&type=sj&page=" + pageNumber)
                .build()
                .connTimeOut(5000)
                .readTimeOut(5000)
                .writeTimeOut(5000)
                .execute(new PPPFragmentLoadCallback(this));

    }

    /**
     * 列表数据加载完成时调用
     *
     * @param response
     */
    final void onListLoaded(String response) {
        // A null response leaves listBean null, which the checks below treat like an empty list.
        PPPListBean listBean = null;
        if (response != null) {
            listBean = JsonUtil.fromJson(response, PPPListBean.class);

        }
        //判断是否是刷新
        //进入此条件代表刷新了
        if (1 == pageNumber) {

            // An empty first page hides the list and shows a toast; pageNumber stays 1, so the
            // next load asks for page 1 again.
            if (listBean == null || listBean.getList() == null) {
                countryJoinList.setVisibility(View.INVISIBLE);
                Toast.makeText(activity, "没有找到相关数据", Toast.LENGTH_SHORT).show();

                return;
            }
        } else {
            if (listBean == null || listBean.getList() == null) {

                // An empty later page rewrites the pull-up labels to say there is no more data and
                // ends the refresh spinner without advancing pageNumber, so the same page is
                // requested on the next pull-up.
                pullScroll.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
                pullScroll.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
                pullScroll.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");
                pullScroll.onRefreshComplete();
                return;
            }        }
        //刷新，加载调用
        if (1 != pageNumber) {
            List<PPPListBean.ListBean> data = listBean.getList();
            // Appends to the same list ItemAdapter reads, so notifying the adapter shows the new
            // rows. E.g. page 2 arrives, ten rows become twenty, and pageNumber becomes 3.
            listItems.addAll(data);

            listAdapter.notifyDataSetChanged();

            //刷新完成时调用
            pullScroll.onRefreshComplete();
            //加页码
            pageNumber++;
        } else {
            countryJoinList.setVisibility(View.VISIBLE);
            // Page 1 replaces the list and builds a new adapter instead of appending to the old
            // one.
            listItems = listBean.getList();

            listAdapter = new ItemAdapter(listItems);
            countryJoinList.setAdapter(listAdapter);
            //刷新完成时调用
            pullScroll.onRefreshComplete();

            //加页码
            pageNumber++;
        }
    }

    /**
     * listAdapter
     */
    class ItemAdapter extends BaseAdapter {

        public ItemAdapter(List<PPPListBean.ListBean> items) {
            // Writes the fragment's shared field, so the adapter's contents are whatever listItems
            // points to at that moment.
            listItems = items;
        }

        @Override
        public int getCount() {
            return listItems.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and looks up the three views once per recycled row and keeps them in a
            // ViewHolder tag, so reused rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.item_ppp,
                        null);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.iv_ppp_img);

                holder.title = (TextView) convertView
                        .findViewById(R.id.tv_item_ppp_title);

                holder.brief = (TextView) convertView
                        .findViewById(R.id.tv_item_ppp_brief);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            PPPListBean.ListBean model = listItems.get(position);
            holder.title.setText(model.getTitle());
            holder.brief.setText(model.getBrief());

            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);

            ImageLoader imageLoader = ImageLoader.getInstance();
            // The item holds only a path, so the host is prefixed to form the full image URL.
            String litpicUrl = "http://www.merchant-portal.example" + model.getLitpic();

            File file = null;
            // A failed cache lookup is only logged and leaves file null, which falls through to a
            // network load.
            try {
                file = imageLoader.getDiskCache().get(
                        UrlUtil.toCacheUri(litpicUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With no cached file, the image loader fetches the image; otherwise the cached file
            // is shown directly from its path.
            if (file == null || !file.exists()) {
                imageLoader.displayImage(litpicUrl,
                        holder.image, MyApp.instance.displayOptions);
            } else {

                holder.image.setImageURI(Uri
                        .parse(file.getAbsolutePath()));
            }


            return convertView;
        }

    }

    /*ListView的Item类*/
    class ViewHolder {
        ImageView image;
        TextView title;
        TextView brief;
    }

    class BannerAdapter extends PagerAdapter {
        final PPPFragment fragment = PPPFragment.this;
        @Override
        public int getCount() {
            // A near-infinite count lets the pager keep moving forward; real content repeats by
            // modulo in instantiateItem.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The layout's root view must be an ImageView, or this cast fails.
            ImageView imageView = (ImageView) inflater.inflate(R.layout.item_home_pager_adapter, null);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            //加载图片
            ImageLoader imageLoader = ImageLoader.getInstance();
            // Wraps the pager position onto the banner list, e.g. position 1005 with four entries
            // picks index 1. The path is also kept in currentLitpic, which ends up holding
            // whichever page was built last.
            currentLitpic = lunboBean.getList().get(position % pointViews.size()).getLitpic();
            File file = null;
            try {
                file = imageLoader.getDiskCache().get(UrlUtil.toCacheUri(currentLitpic));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (file == null || !file.exists()) {
                Log.i("imageLoader", "file空");
                imageLoader.displayImage("http://www.merchant-portal.example" + currentLitpic, imageView, MyApp.instance.displayOptions);
            } else {

                imageView.setImageURI(Uri.parse(file.getAbsolutePath()));
                Log.i("imageLoader", file.getAbsolutePath());
            }

            //设置点击监听
            imageView.setOnClickListener(new PPPCarouselClickListener(this, position));

            container.addView(imageView);

            // Returns the view itself as the page key, which is what isViewFromObject compares by
            // identity.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
