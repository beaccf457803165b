/*
 * Builds the home screen: a pull-to-refresh scroll view holding an endless image carousel, a grid
 * of shortcut icons, a vertically cycling headline strip and several link views, each of which
 * opens another activity with URL and title extras. initData starts the carousel request and wires
 * all listeners, and the carousel and headline requests hand this fragment to their callbacks.
 * updatePager builds or refreshes the carousel adapter and posts INIT_SLIDE to the handler after
 * four seconds, while scheduleNextSlide posts START_SCROLL after three. onStop clears every
 * pending handler message and marks the view hidden, and onResume restarts both timers.
 */
package com.cyretia.zhaoshang.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.BusinessLearnActivity;
import com.cyretia.zhaoshang.avtivity.BusinessMapActivity;
import com.cyretia.zhaoshang.avtivity.BusinessMeeting;
import com.cyretia.zhaoshang.avtivity.BusinessPartyActivity;
import com.cyretia.zhaoshang.avtivity.BusinessVideoActivity2;
import com.cyretia.zhaoshang.avtivity.BussinessActivity;
import com.cyretia.zhaoshang.avtivity.CountryJoinActivity;
import com.cyretia.zhaoshang.avtivity.DiscoverDetailActivity;
import com.cyretia.zhaoshang.avtivity.ForeignBusinessActivity;
import com.cyretia.zhaoshang.avtivity.GardenBusinessActivity;
import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;
import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.cyretia.zhaoshang.avtivity.PPPActivity;
import com.cyretia.zhaoshang.avtivity.RequestBusinessGuideActivity;
import com.cyretia.zhaoshang.avtivity.VideoListActivity;
import com.cyretia.zhaoshang.bean.HomeBean;
import com.cyretia.zhaoshang.bean.TextScroll;
import com.cyretia.zhaoshang.util.CacheKeyUtil;
import com.cyretia.zhaoshang.util.DensityUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.view.AutoVerticalScrollTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

import org.xutils.x;
import org.xutils.view.annotation.ViewInject;

// 首页Fragment
public class HomeFragment extends BaseFragment implements View.OnClickListener{
	
	
	private static final String TAG = "HomeFragment"; 
	
	// ===========================顶部滚动文本===================================
	@ViewInject(R.id.show_text)
	AutoVerticalScrollTextView scrollText;
	// 顶部文字数据
	TextScroll textScroll;
	
	// 顶部文字
	List<String> scrollTitles;
	
	// ===========================中间图标网格===================================
	// 图标文字
	private String[] gridLabels;
	// 图标图片
	private TypedArray gridImages;
	
	// ===========================视图滚动===================================
	// 对应 viewpager  描述  点容器对象
	@ViewInject(R.id.tv_image_description)
	TextView imageDescription;
	@ViewInject(R.id.ll_point_group)
	LinearLayout pointGroup;
	@ViewInject(R.id.viewpager_home_pager)
	ViewPager viewPager;
	@ViewInject(R.id.gridview_home_pager)
	private GridView gridView;
	@ViewInject(R.id.scrollview_home)
	PullToRefreshScrollView scrollView;
	@ViewInject(R.id.ll_industry)
	private LinearLayout industryLayout;
	@ViewInject(R.id.ll_metting_room)
	private LinearLayout meetingRoomLayout; // 地方特色商城
	@ViewInject(R.id.government)
	private TextView governmentView;
	@ViewInject(R.id.canvass_business)
	private TextView canvassView;
	@ViewInject(R.id.secretary_interview)
	private TextView secretaryView;
	
	// 对应 viewpager  的每一个图片
	List<ImageView> pagerImages;
	
	String[] pagerUrls;
	/**
	 * Created empty at construction; instantiateItem reads its list data, so that list must be
	 * filled before the pager asks for its first page.
	 */
	HomeBean homeBean = new HomeBean();
	
	// 用于计算当前哪一页activity
	int slideIndex = 0;
	
	/**
	 * Guards one-time setup: initData adds the four indicator dots only while this is false, and
	 * updatePager sets it true after the first adapter is installed, so a later initData does not
	 * add a second row of dots.
	 */
	private boolean initialized = false;
	// 初始化 viewpager 通知
	final static int INIT_SLIDE = 1;
	// 适配作用适配器
	private BannerAdapter pagerAdapter;
	Intent intent;
	/**
	 * Index of the headline shown in the strip; onClick takes it modulo scrollTitles.size() to
	 * find the tapped entry, and scheduleNextSlide resets it to 0 after the view has been hidden.
	 */
	int currentIndex = 0;
	
	// 顶部文字切换
	final static int START_SCROLL = 4;
	
	// 当前view是否可见
	Boolean visible = true;
	
	@Override
	public View createView() {
		
		View view = View.inflate(activity, R.layout.fragment_home, null);
		// Injection must run before any @ViewInject field is touched, since all of them are null
		// until then.
		x.view().inject(this,view);
		
		// 初始化宫格 文字
		gridLabels = activity.getResources().getStringArray(R.array.content);
		// 初始化宫格 对应的图片
		gridImages = activity.getResources().obtainTypedArray(R.array.imagelist);
		return view;
	}
	
	@Override
	public void initData() {
		
		// 启动时 加载首页 轮播图片
		loadCarousel();
		// 初始化手势 头部
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// 手势监听 刷新
		scrollView.setOnRefreshListener(new HomeRefreshListener(this));
		// 手势  头部下拉 描述
		scrollView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");//下拉刷新
		scrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");//正在刷新
		scrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");//放开以刷新
		// 手势 end
		
		// 初始化 图片滚动对应点
		if(!initialized){
			addPageIndicators();
		}
		// 添加 图片变化监听
		viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
		// 给宫格设置 适配器和监听事件
		gridView.setAdapter(new GridAdapter());
		gridView. setOnItemClickListener(new GridItemClickListener());
		
		
		// 设置各点击事件
		industryLayout.setOnClickListener(this);
		meetingRoomLayout.setOnClickListener(this);
		governmentView.setOnClickListener(this);
		canvassView.setOnClickListener(this);
		secretaryView.setOnClickListener(this);
		scrollText.setOnClickListener(this);		
	}
	
	/**
	 *  初始化 顶部文字
	 */
	public void loadDictionary(){
		
		OkHttpUtils.get().url("http://www.invest-portal.example/ipaa/index.php?g=home&m=Dictionary_data&a=app_pmd").build()
		.connTimeOut(3000).readTimeOut(7000).writeTimeOut(7000)
		.execute(new TextScrollCallback(this));
	}
	
	// 顶部文字切换
	final void scheduleNextSlide(){
		// Coming back after onStop restarts the headline sequence at index 0.
		if (!visible) {
			currentIndex = 0;
			visible = true;
		}
		// Posts one START_SCROLL message three seconds later; any further step is driven by
		// whatever the handler does with it.
		handler.sendEmptyMessageDelayed(START_SCROLL, 3000);
	}
	
	/**
	 * 添加 指示点
	 */
	private void addPageIndicators(){
		// 设置 分页指示点
		int distance = activity.getWindowManager().getDefaultDisplay().getWidth();
		for(int i=0 ; i < 4 ; i++){
			View point = new View(activity);
			point.setBackgroundResource(R.drawable.point_bg);
			int size = DensityUtil.dip2px(activity, 8);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( size, size );
			if(i==0){
				// Only the first dot gets the large margin: width minus 80 dp. If dip2px turns 80
				// dp into 240 px and 8 dp into 24 px on a 1080 px screen, the first dot starts at
				// 840 px and the four 24 px dots with three 24 px gaps end at 1008 px.
				params.leftMargin = distance - DensityUtil.dip2px(activity, 80);
			}else{
				params.leftMargin = DensityUtil.dip2px(activity, 8);
			}
			// Every dot starts disabled; none is marked as the current page here.
			point.setEnabled(false);
			point.setLayoutParams(params);
			
			pointGroup.addView(point);
		}
	}
	
// ===========================图片滚动===================================

	/**
	 * 加载轮播图片
	 */
	public void loadCarousel(){
		
		OkHttpUtils.get().url("http://www.invest-portal.example/ipaa/index.php?g=home&m=Select&a=carousel").build()
		.connTimeOut(3000).readTimeOut(7000).writeTimeOut(7000)
		.execute(new HomeDataCallback(this));
	}
	
	
	private LayoutInflater inflater;
	
	// 更新轮播图片  添加点
	final void updatePager(){
		// 初始化 用于控制哪里页
		if(!initialized){
			
			inflater= LayoutInflater.from(activity);
			pagerAdapter = new BannerAdapter();
			viewPager.setAdapter( pagerAdapter);
			// 索引
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1000);
			initialized = true;
		}else{
			// Reuses the existing adapter and only notifies it; a null adapter after the first
			// setup is rebuilt the same way as on first use.
			if(pagerAdapter == null){
				inflater= LayoutInflater.from(activity);
				pagerAdapter = new BannerAdapter();
				viewPager.setAdapter( pagerAdapter);
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1000);
			}else{
				pagerAdapter.notifyDataSetChanged();
			}
		}
		
		// 4秒后 发送页面切换通知
		handler.sendEmptyMessageDelayed(INIT_SLIDE, 4000);
	}
	
	
	// 适配作用适配器
	class BannerAdapter extends android.support.v4.view.PagerAdapter{
		final HomeFragment fragment = HomeFragment.this;
		
		public BannerAdapter() {
			
		}
		@Override
		public int getCount() {
			// Makes the pager effectively endless; instantiateItem folds each position back onto
			// the real images with a modulo.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated without a parent, so the layout's root view must itself be an ImageView or
			// the cast fails.
			ImageView img = (ImageView) inflater.inflate(R.layout.item_home_pager_adapter, null);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			
			ImageLoader imageLoader = ImageLoader.getInstance();
			// Maps a pager position to a data entry: with 4 images, position 1001 gives 1001 % 4 =
			// 1. pagerImages must be non-null and non-empty here, since a size of 0 makes the
			// modulo throw.
			imageUrl = (String)homeBean.getList().getData().get(position % pagerImages.size()).getLitpic();
			
			File imageSource = null;
			try{
				// Looks up the disk cache under the key CacheKeyUtil builds from the relative
				// path; any exception leaves imageSource null, which falls through to a network
				// load.
				imageSource = imageLoader.getDiskCache().get(CacheKeyUtil.getCacheKey(imageUrl));
			}catch(Exception e){
				e.printStackTrace();
			}
			
			// 缓存中没有时 从网络加载
			if(imageSource == null || !imageSource.exists()){
				// The litpic value is a path relative to the portal host, so the host is prepended
				// before loading.
				imageLoader.displayImage("http://www.invest-portal.example" + imageUrl, img, MyApp.instance.displayOptions);
			}else{
				img.setImageURI( Uri.parse(imageSource.getAbsolutePath()));
			}
			
			// The listener gets the raw pager position, not the folded index.
			img.setOnClickListener(new HomeBannerClickListener(this,position));
			container.addView(img);
			return img;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
	
// ===========================轮播↑↑↑↑↑===================================
	
// =========================== 轮播图获取图片 ↓↓↓↓↓↓===============================
	
	private String imageUrl;

// =========================== 轮播图获取图片 ↑↑↑↑↑↑===============================
	
	public class GridAdapter extends BaseAdapter{
		
		public GridAdapter() {
			
		}
		@Override
		public int getCount() {
			
			// The grid size comes from the label array alone.
			return gridLabels.length;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			ViewHolder holder;
			// Standard view recycling: a new row is inflated and tagged with its holder only when
			// no recycled view is offered.
			if( arg1 == null){
				arg1 = View.inflate(activity, R.layout.gridview_item_home, null);
				holder = new ViewHolder(arg1);
				arg1.setTag(holder);
			}else{
				holder = (ViewHolder) arg1.getTag();
			}

			// 设置文字
			holder.titleView.setText(gridLabels[arg0]);
			// 设置图片
			holder.imageView.setImageResource(gridImages.getResourceId(arg0, 0));
			return arg1;
	
		} 
	}
	
	// 前往各个页面
	private class GridItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Routing depends on grid position only, so reordering R.array.content also changes
			// which activity each icon opens; position 9 and any position above 11 open nothing.
			if(position==0){	
				intent = new Intent(activity,BussinessActivity.class);
				startActivity( intent );
			}else if(position==1){
				intent = new Intent(activity,ForeignBusinessActivity.class);
				intent.putExtra("url", "http://www.invest-portal.example/ipaa/index.php?g=home&m=Zwzs&a=alllist");
				startActivity( intent );
			}
			else if(position==2){
				intent = new Intent(activity,GardenBusinessActivity.class);
				intent.putExtra("url", "http://www.invest-portal.example/ipaa/new.php?g=new&m=GovnetApi&a=gardenList&grading=");
				intent.putExtra("title", "园区招商");
				startActivity( intent );
			}
			else if(position==3){ 
				intent = new Intent(activity,RequestBusinessGuideActivity.class);
				startActivity( intent );
			}
			else if(position==4){
				intent = new Intent(activity,BusinessMapActivity.class);
				startActivity( intent );
			}
			else if(position==5){
				intent = new Intent(activity,BusinessPartyActivity.class);
				startActivity( intent );
			}
			else if(position==6){
				intent = new Intent(activity,BusinessVideoActivity2.class);
				startActivity( intent );
			}
			else if(position==7){
				intent = new Intent(activity,CountryJoinActivity.class);
				startActivity( intent );
			}
			else if(position==8){
				intent = new Intent(activity,PPPActivity.class);
				startActivity( intent );
			}
			else if(position==9){
				
			}
			else if(position==10){
				intent = new Intent(activity,BusinessLearnActivity.class);
				startActivity( intent );
			}
			else if(position==11){
				//地方商城
				openDetail("http://www.local-mall.example/mobile", "地方商城");
			}
		}
		
	}
	
	@Override
	public void onClick(View arg0) {
		// The first two id checks are independent ifs, and the last three form one else-if chain.
		if(arg0.getId() == R.id.show_text){
			// 跳转到各个新闻详情
			if ( null != textScroll ) {
				// Needs both a loaded textScroll and a non-empty scrollTitles list, because the
				// index is taken modulo scrollTitles.size().
				if( textScroll.getList().getData().size()>0 ){
					intent = new Intent(activity, HomePagerDetailActivity.class);
					intent.putExtra("title", (textScroll.getList().getData().get(currentIndex % scrollTitles.size() )).getTitle() );
					intent.putExtra("url","http://www.invest-portal.example/ipaa/index.php?g=home&m=Detail&a=carousel&id="+ (textScroll.getList().getData().get(currentIndex % scrollTitles.size() )).getId());
					activity.startActivity(intent);
				}
			}
		}
		if(arg0.getId()== R.id.ll_industry  ){
			intent = new Intent(activity,BusinessMeeting.class);
			startActivity( intent );
		}
		if(arg0.getId()== R.id.ll_metting_room  ){
			// 地方特色商城
			intent = new Intent(activity, DiscoverDetailActivity.class);
			intent.putExtra("url", "http://www.local-mall.example/mobile");
			intent.putExtra("title", "地方特色商城");
			intent.putExtra("city", "");
			startActivity(intent);
		}
		
		// 跳转到政府网
		if(arg0.getId()== R.id.government  ){
			
			intent = new Intent(activity, DiscoverDetailActivity.class);
			if("" == ((MainActivity)getActivity()).getUrlByType("zfw")){
				intent.putExtra("url", "http://www.bjxch.gov.cn/");
				intent.putExtra("city", "全国");
			}else{
				// The stored city preference defaults to an empty string.
				intent.putExtra("city", MyApp.instance.preferences.getString("city", ""));
				intent.putExtra("url", ((MainActivity)getActivity()).getUrlByType("zfw"));
			}
			intent.putExtra("title", "政府网");
			startActivity(intent);
			
			// 招商网 canvassView
		}else if( arg0.getId() == R.id.canvass_business ){
			intent = new Intent(activity, DiscoverDetailActivity.class);
			if("" == ((MainActivity)getActivity()).getUrlByType("zsw")){
				
				intent.putExtra("city", "全国");
				intent.putExtra("url","http://www.invest-portal.example/ipaa/new.php?g=new&m=Govnet&a=index&country=3463&province=1&city=51&county=499");
			}else{
				
				intent.putExtra("url", ((MainActivity)getActivity()).getUrlByType("zsw"));
				intent.putExtra("city", MyApp.instance.preferences.getString("city", ""));
			}
			intent.putExtra("title", "招商网");
			startActivity(intent);
			
			// 书记县长
		}else if(arg0.getId() == R.id.secretary_interview){
			startVideoList(activity, "书记县长");
		}
	}
	
	/**
	 * 打开 书记县长  县长访谈列表
	 * @param context  启动列表的Activity
	 * @param title  视频标题 
	 */
	private void startVideoList(Activity context, String title){
		intent = new Intent(context,VideoListActivity.class);
		// MainActivity.buildQuery supplies everything after pid= from the three given keys.
		intent.putExtra("url", "http://www.invest-portal.example/ipaa/index.php?g=home&m=Xianurl&a=xzzb&pid="+ ((MainActivity)getActivity()).buildQuery("pid", "cid", "xid"));
		intent.putExtra("title", title);
		startActivity(intent);
	}
	
	// 跳转到新闻详情页
	public void openDetail(String url, String title){
		intent = new Intent(activity, DiscoverDetailActivity.class);
		intent.putExtra("url", url );
		intent.putExtra("title", title);
		intent.putExtra("city", "");
		startActivity(intent);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// 控制字体滚动
		if (!visible){
			visible = true;
			scheduleNextSlide();
		}
		
		// onStop removed the pending INIT_SLIDE message as well, so the carousel is restarted here
		// with a three-second delay.
		if (wasStopped){
			handler.sendEmptyMessageDelayed(INIT_SLIDE, 3000);
			wasStopped = false;
		}	
	}
	
	boolean wasStopped = false;
	
	/**
	 * The handler holds this fragment and drives both the carousel (INIT_SLIDE) and the headline
	 * strip (START_SCROLL).
	 */
	Handler handler = new HomeHandler(this);

	
	@Override
	public void onStop() {
		super.onStop();
		visible = false;
		// A null token removes every pending message and callback, which stops both the carousel
		// and the headline timers.
		handler.removeCallbacksAndMessages(null);
		wasStopped = true;
	}
	
	private class ViewHolder{
		@ViewInject(R.id.gd_image)
		ImageView imageView;
		@ViewInject(R.id.gd_text)
		TextView titleView;
		public ViewHolder(View view){
			// Binds the holder's annotated fields to views inside this grid cell.
			x.view().inject(ViewHolder.this, view);
		}
	}
}
