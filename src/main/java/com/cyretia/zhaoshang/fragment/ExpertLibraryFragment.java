/*
 * Expert listing screen with an endless image banner above a paged list, both inside a
 * pull-to-refresh scroll view. initData shows the host CountryJoinActivity's loading state, starts
 * the banner request, builds four page dots, starts the request for the current list page and
 * wires page-change, refresh and item-click listeners. onPageLoaded parses a list response. On
 * page 1 it creates the list adapter; on later pages it appends to the shared dataList; each
 * non-empty page advances pageNo. initPager sets up or refreshes the banner adapter and queues a
 * delayed handler message, and onDestroy clears all pending messages.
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

public class ExpertLibraryFragment extends BaseFragment {
    private static final String TAG = "ExpertLibraryFragment";
    //listview
    @ViewInject(R.id.listview_country_join_list)
    NoScroolListView listView;
    //pullFreshScrollView
    @ViewInject(R.id.pull_scroll)
    PullToRefreshScrollView scrollView;
    @ViewInject(R.id.ll_country_join_alert)
    RelativeLayout alertLayout;
    //轮播图ViewPager
    @ViewInject(R.id.vp_country_join)
    ViewPager viewPager;
    @ViewInject(R.id.ll_point_sxnc)
    LinearLayout pointLayout;
    @ViewInject(R.id.tv_zshd_description)
    TextView descriptionView;

    //适配器
    private ExpertPagerAdapter pagerAdapter;
    /**
     * Overwritten by each instantiateItem call, so it only holds the picture path of the most
     * recently built banner page.
     */
    private String imageUrl;
    ExpertListAdapter listAdapter;

    //bean
    CountryJoinBean joinBean;
    String[] pageTitles;
    /**
     * Shared state: the list adapter's constructor sets it, onPageLoaded appends later pages to
     * it, and getCount and getView read it.
     */
    List<CountryJoinBean.ListBean.DataBean> dataList;

    //intent
    Intent intent;

    private LayoutInflater inflater;

    //生成imagesView

    List<ImageView> imageViews;

    //初始化点点点的params以及点点点的视图
    private LinearLayout.LayoutParams pointParams;

    private View pointView;
    int currentPosition = 0;

    //判断pager是否已经初始化
    private boolean initialized = false;

    //listview分页页码
    int pageNo = 1;

    /**
     * ExpertLibraryHandler receives this fragment; onDestroy removes its pending messages.
     */
    Handler handler = new ExpertLibraryHandler(this);
    //初始化pager
    final void initPager() {
        if (!initialized) {
            //初始化数据
            inflater = LayoutInflater.from(activity);
            pagerAdapter = new ExpertPagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            //从中间位置开始，便于循环滑动
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1000);
            initialized = true;
        } else {
            //适配器为空则重新创建，否则刷新数据
            if (pagerAdapter == null || viewPager.getAdapter() == null) {
                inflater = LayoutInflater.from(activity);
                pagerAdapter = new ExpertPagerAdapter();
                viewPager.setAdapter(pagerAdapter);
                //从中间位置开始，便于循环滑动
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1000);
            } else {
                pagerAdapter.notifyDataSetChanged();
            }
        }
        // Every call, whichever branch ran, queues one more message 1 due in 4000 ms.
        handler.sendEmptyMessageDelayed(1, 4000);
    }

    @Override
    public void onDestroy() {
        // Pending messages are cleared before super so none are delivered to the handler for this
        // fragment after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.fragment_country_join, null);
        x.view().inject(this, view);
        return view;
    }
    @Override
    public void initData() {
        super.initData();
        //去掉listview滚动焦点
        listView.setFocusable(false);

        ((CountryJoinActivity)activity).showLoading();
        //生成banner
        loadBanner();

        //如果点点点没被初始化，进行初始化点点点
        if(pointLayout.getChildCount() == 0)initPoints();
        //生成listView
        loadPage();
        //pagerListener
        initPageListener();
        //pull刷新
        initRefresh();
        //探索列表跳转详情页点击事件
        listView.setOnItemClickListener(new ExpertLibraryItemClickListener(this));
    }
    private void initPageListener() {
        viewPager.setOnPageChangeListener(new ExpertLibraryPageChangeListener(this));
    }

    //初始化点点点
    private void initPoints() {
        //获取屏幕宽度
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // Builds four dots, each 8 dp square. The first dot's left margin is the screen width
        // minus 70 dp, which pushes the row toward the right edge. Example: if dp2px returns 24
        // for 8 and 210 for 70, a 1080 px wide screen gives the first dot a margin of 870 px and
        // the others 24 px.
        for (int i = 0; i < 4; i++) {
                pointView = new View(activity);
                pointView.setBackgroundResource(R.drawable.point_bg);
                pointParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(activity, 8),DensityUtil.dp2px(activity, 8));

                if (i == 0) {
                    pointParams.leftMargin = width - DensityUtil.dp2px(activity, 70);
                } else {
                    pointParams.leftMargin = DensityUtil.dp2px(activity, 8);
                }
                pointView.setEnabled(false);
                pointView.setLayoutParams(pointParams);
                pointLayout.addView(pointView);
        }
    }
    //生成banner
    final void loadBanner() {
        // Same query as loadPage but without a page number; the reply is handled by
        // ExpertLibraryCallback with this fragment.
        OkHttpUtils
                .get()
                .url("http://www.merchant-portal.example/ipaa/index.php?g=home&m=Sxnc&a=all_data&data_class=zhuanjia")
                .build()
                .execute(new ExpertLibraryCallback(this));
    }
    //listview刷新
    private void initRefresh() {
        //实现下拉刷新上拉加载
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        //下拉刷大标签文本定制
        scrollView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        // The proxy for (true, false) edits the top header's labels, and the proxy for (false,
        // true) edits the bottom footer's labels.
        scrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        scrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");

        //上提加载标签定制
        scrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        scrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        scrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        //设置上下刷新监听
        scrollView.setOnRefreshListener(new ExpertLibraryRefreshListener(this));
    }
    //加载更多
    final void loadPage() {
        // Requests the page in pageNo with 5000 ms connect, read and write timeouts. pageNo only
        // changes in onPageLoaded, so two calls made before a reply both ask for the same page.
        OkHttpUtils
                .get()
                .url("http://www.merchant-portal.example/ipaa/index.php?g=home&m=Sxnc&a=all_data&data_class=zhuanjia&pageno=" + pageNo)
                .build()
                .connTimeOut(5000)
                .readTimeOut(5000)
                .writeTimeOut(5000)
                .execute(new ExpertLibraryCallback2(this));
    }

    //数据服务器加载，数据绑定
    final void onPageLoaded(String  response){
        //json转bean
        CountryJoinBean bean = null;
        if(response != null){
            bean = JsonUtil.parse(response,CountryJoinBean.class);
        }
        Log.i(TAG, "" + pageNo);
        // An empty first page hides the list and shows a toast while pageNo stays at 1, so the
        // next load asks for page 1 again.
        if (1 == pageNo) {
            //数据为空则显示
            if (bean.getList().getList()==null){
                //隐藏listview
                listView.setVisibility(View.INVISIBLE);
                Toast.makeText(activity, "没有找到相关数据", Toast.LENGTH_SHORT).show();
                return;
            }
            }else {
            // On a later page, a null list marks the end: the footer labels switch to the
            // no-more-data text, the refresh indicator stops and pageNo does not advance.
            if (bean.getList().getList() == null) {
                scrollView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
                scrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
                scrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");
                scrollView.onRefreshComplete();
                return;
            }
        }
            // Appends into the same list the adapter reads. Example: 10 rows plus a second page of
            // 10 gives getCount 20, and pageNo becomes 3.
            if(pageNo != 1) {
                //获取联网请求得到的数据
                List<CountryJoinBean.ListBean.DataBean> dataBeanList = bean.getList().getList();
                dataList.addAll(dataBeanList);
                listAdapter.notifyDataSetChanged();
                scrollView.onRefreshComplete();
                pageNo++;
            }
            else{
                // Makes the list visible again in case an earlier empty first page hid it.
                listView.setVisibility(View.VISIBLE);

                //获取联网请求得到的数据
                List<CountryJoinBean.ListBean.DataBean> dataBeanList = bean.getList().getList();

                //生成listView
                listAdapter = new ExpertListAdapter(dataBeanList);
                listView.setAdapter(listAdapter);

                scrollView.onRefreshComplete();
                pageNo++;
            }
        }

    /**
     * Reports Integer.MAX_VALUE pages so swiping never reaches an end. instantiateItem maps each
     * position onto a real banner entry by taking it modulo imageViews.size(), and destroyItem
     * removes pages the pager drops.
     */
    class ExpertPagerAdapter extends PagerAdapter {
        final ExpertLibraryFragment fragment = ExpertLibraryFragment.this;
        /**
         * 获取显示的数量
         */
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }
        /**
         * 判断当前界面是否显示
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        /**
         * 初始化方法
         *
         * @param position  当前索引
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = (ImageView) inflater.inflate(R.layout.item_home_pager_adapter,null);
            //设置缩放方式
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            //设置背景图片
            ImageLoader imageLoader = ImageLoader.getInstance();

            //获取图片url
            imageUrl =  joinBean.getList().getLunbo().get(position % imageViews.size()).getLitpic() ;
            File file = null;

            // An exception during the disk-cache lookup is printed and treated the same as a cache
            // miss.
            try {
                file = imageLoader.getDiskCache().get(CacheKeyUtil.getKey(imageUrl  ));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On a cache miss, ImageLoader loads the path with the site address prepended, using
            // the app-wide display options; on a hit, the cached file is shown directly.
            if (file == null || !file.exists()){
                Log.i("imageLoader", "file空");
                imageLoader.displayImage("http://www.merchant-portal.example"+imageUrl, imageView,MyApp.instance.displayOptions);
            } else{
                imageView.setImageURI(Uri.parse(file.getAbsolutePath()));
                Log.i("imageLoader", file.getAbsolutePath());
            }


            //设置每个图片的点击事件
            imageView.setOnClickListener(new BannerClickListener(this,position));
            //将ImageView添加到ViewPager
            container.addView(imageView);
            return imageView;
        }
        /**
         * 销毁方法
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Holds the three views of one list row so a recycled row skips findViewById.
     */
    class ExpertViewHolder{
        //头像
        ImageView imageView;
        //名称
        TextView titleView;
        //简介
        TextView briefView;
    }
    class ExpertListAdapter extends BaseAdapter{
        public ExpertListAdapter(List<CountryJoinBean.ListBean.DataBean> dataList) {
            ExpertLibraryFragment.this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem always returns null and getItemId always returns 0, so row data has to be
            // read from dataList by position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ExpertViewHolder holder; //初始化holder
            // A null view means a new row has to be inflated and tagged with its holder; otherwise
            // the holder is read back from the recycled row.
            if(view==null) {
                holder = new ExpertViewHolder();
                view = View.inflate(activity, R.layout.item_ppp, null);
                holder.imageView = (ImageView) view.findViewById(R.id.iv_ppp_img);
                holder.titleView = (TextView) view.findViewById(R.id.tv_item_ppp_title);
                holder.briefView = (TextView) view.findViewById(R.id.tv_item_ppp_brief);
                view.setTag(holder);
            }else{
                holder=(ExpertViewHolder)view.getTag();
            }


            //获取每一项对象
            CountryJoinBean.ListBean.DataBean bean = dataList.get(i);
            holder.titleView.setText(bean.getTitle());
            holder.briefView.setText(bean.getDescription1());

            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader imageLoader = ImageLoader.getInstance();
            String url = "http://www.merchant-portal.example" + bean.getLitpic();

            File file = null;

            try {
                // The cache key comes from the same full address that displayImage loads on a
                // miss.
                file = imageLoader.getDiskCache().get(CacheKeyUtil.getKey(url));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (file == null || !file.exists()) {
                imageLoader.displayImage(url,holder.imageView, MyApp.instance.displayOptions);
            } else {
                holder.imageView.setImageURI(Uri.parse(file.getAbsolutePath()));
            }

            return view;
        }
    }

}
