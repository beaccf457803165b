/*
 * Shows a paged list of garden entries loaded over HTTP, with four filter labels that each open a
 * drop-down of options fetched from the server. initView2 builds the first list URL from grading
 * and the page counter and sends it through fetchGardenList. Its callback returns the body via
 * handleGardenList to parseGardenList, which either installs a new GardenListAdapter or appends to
 * gardenList, and then advances page. A filter tap shows a popup and requests its options, which
 * bindSelectorList puts into popupListView. loadFirstPage and loadNextPage build list URLs from
 * the four filter values; the pull-up listener and the other callbacks are what call into them.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.GardenListBean;
import com.cyretia.zhaoshang.bean.GardenSelectBean;
import com.cyretia.zhaoshang.util.CacheKeyUtil;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.view.NoScroolListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class GardenBusinessActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Last list URL built by loadFirstPage or loadNextPage, kept as a field rather than a local.
	 */
	String requestUrl;
	private static final String TAG="GardenBusinessActivity";
	@ViewInject(R.id.iv_discover_back)
	private ImageView backButton;
	@ViewInject(R.id.internet_industry)
	private ImageView internetIndustryButton;
	@ViewInject(R.id.tv_local)
	private TextView localButton;
	@ViewInject(R.id.tv_function)
	private TextView functionButton;
	@ViewInject(R.id.tv_manage)
	private TextView manageButton;
	@ViewInject(R.id.tv_innovate)
	private TextView innovateButton;
	@ViewInject(R.id.pull_scrollview)
	PullToRefreshScrollView scrollView;
	@ViewInject(R.id.listview_garden_business)
	private NoScroolListView listView;
	@ViewInject(R.id.rl_yqzs_error)
	RelativeLayout errorLayout;
	Intent intent;
	String url;
	@ViewInject(R.id.tv_title)
	public TextView titleView;
	/**
	 * Starts at 0. initView2 sends page 0 and post-increments it to 1, so parseGardenList treats
	 * the first response as page 1. Each response that carries a list then adds 1.
	 */
	int page;

	/**
	 *园区业务
	 */
	String grading="";
	/**
	 * These filter values default to empty, so a URL built from them carries empty parameters such
	 * as "&nature=".
	 */
	String nature="";
	String novelty="";
	String gardenType="";
	/**
	 * Shared with GardenListAdapter, whose constructor reassigns this same field. Items appended
	 * here by parseGardenList are therefore what the adapter counts and draws.
	 */
	List<GardenListBean.ListBean> gardenList;
	GardenListAdapter listAdapter;
	/**
	 * Set by onClick to the option category name just before the popup URL is built from it.
	 */
	String filterType="";
	String defaultFilterType="default";
	/**
	 * List inside the most recently built popup. bindSelectorList fills whichever list this points
	 * to when the options arrive.
	 */
	private ListView popupListView;
	/**
	 * Null until the first filter tap; replaced by a new PopupWindow each time showPopupWindow
	 * runs.
	 */
	PopupWindow popupWindow;

	// Lets the load callbacks hand the response to the private parser
	static void handleGardenList(GardenBusinessActivity activity, String s) {
		activity.parseGardenList(s);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_garden_businessl;
	}

	@Override
	protected void beforeInit() {
	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(this);
		internetIndustryButton.setOnClickListener(this);
		localButton.setOnClickListener(this);
		functionButton.setOnClickListener(this);
		manageButton.setOnClickListener(this);
		innovateButton.setOnClickListener(this);
	}

	@Override
	protected void initView2() {

		intent = getIntent();
		url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");
		titleView.setText(title);
		Log.e("TAG", "url=" + url);


		// Only grading goes into this first request, and the extra read above is overwritten. With
		// the empty default the URL ends "&grading=&page=0", and the post-increment leaves page at
		// 1 for parseGardenList.
		url="http://www.investment.example/ipaa/new.php?g=new&m=GovnetApi&a=gardenList&grading="+grading+"" +
				"&page="+page++;
		fetchGardenList(url);

		initPullToRefresh();
		listView.setOnItemClickListener(new GardenItemClickListener(this));


	}

	private void initPullToRefresh() {
		//模式
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		scrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");//上拉刷新时显示的文本
		scrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");//刷新过程中显示的文本
		scrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");//释放时的文本

		scrollView.setOnRefreshListener(new GardenRefreshListener(this));



	}






	@Override
	public void onClick(View v) {
		// Each filter label sets filterType to a category name and requests the gardenbase options
		// of that type. The label passed as targetView is the same view that was tapped.
		switch (v.getId()){
			case R.id.iv_discover_back:
				finish();
				break;
			case R.id.internet_industry:
				intent = new Intent(GardenBusinessActivity.this,InternetIndustryActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_local:
				filterType="grading";
				String fiterUrl="http://www.investment.example/ipaa/new.php?g=new&m=GovnetApi&a=gardenbase&type="+filterType;
				showPopupAndLoad((TextView) v,fiterUrl,localButton);
				break;
			case R.id.tv_function:
				filterType="nature";
				String fiterUrl1="http://www.investment.example/ipaa/new.php?g=new&m=GovnetApi&a=gardenbase&type="+filterType;
				showPopupAndLoad((TextView) v,fiterUrl1,functionButton);
				break;
			case R.id.tv_manage:
				filterType="gardentype";
				String fiterUrl2="http://www.investment.example/ipaa/new.php?g=new&m=GovnetApi&a=gardenbase&type="+filterType;
				showPopupAndLoad((TextView) v,fiterUrl2,manageButton);
				break;
			case R.id.tv_innovate:
				filterType="novelty";
				String fiterUrl3="http://www.investment.example/ipaa/new.php?g=new&m=GovnetApi&a=gardenbase&type="+filterType;
				showPopupAndLoad((TextView) v,fiterUrl3,innovateButton);
				break;


		}
	}

	/**
	 * A popup that is already showing is dismissed; otherwise a new one is built and shown below
	 * the tapped label. The option request is sent in either case.
	 */
	private void showPopupAndLoad(TextView tv_local, String url, TextView targetView) {
		if(popupWindow!=null&&popupWindow.isShowing()){
			popupWindow.dismiss();
		}else if(popupWindow!=null&&popupWindow.isShowing()){
			popupWindow.dismiss();
		}else{
			showPopupWindow(tv_local);
		}

		requestSelector(url,targetView);
	}
    private void requestSelector(String url, TextView tv_local) {
		// Connect, read and write timeouts are 5 s. The callback gets the label that a chosen
		// option should update.
		OkHttpUtils.get()
				.url(url)
				.build()
				.connTimeOut(5000)
				.readTimeOut(5000)
				.writeTimeOut(5000)
				.execute(new GardenTextCallback(this,tv_local));
	}
    /**
     * Branches on page: 1 means the first load, and any other value means a load-more response.
     */
    private void parseGardenList(String s) {
        Log.e("GardenBusinessActivity","数据=="+s);
        GardenListBean bean=null;

        if (s != null) {
					 bean= JsonUtil.fromJson(s, GardenListBean.class);

        }
        // An empty first page hides the list, shows a toast and returns without advancing page.
        if(page==1){
            if(bean.getList()==null){
                listView.setVisibility(View.GONE);
                Toast.makeText(GardenBusinessActivity.this, "没有找到相关数据", Toast.LENGTH_SHORT).show();
                return;
            }
        }else{
            if(bean.getList()==null){
                // When a later page has no list, the pull labels switch to a no-more-data message.
                // onRefreshComplete hides the spinner, and page stays the same, so the next pull
                // asks for the same page again.
                scrollView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");//上拉刷新时显示的文本
                scrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");//刷新过程中显示的文本
                scrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");//释放时的文本
                scrollView.onRefreshComplete();
                return;
            }
        }
        //非第一次加载
        if(page!=1){
            List<GardenListBean.ListBean> list = bean.getList();
            gardenList.addAll(list);
            listAdapter.notifyDataSetChanged();
						scrollView.onRefreshComplete();
            page=(page+1);
        }else{
            listView.setVisibility(View.VISIBLE);
            gardenList = bean.getList();
            listAdapter = new GardenListAdapter(gardenList);
            listView.setAdapter(listAdapter);
            scrollView.onRefreshComplete();

            page=(page+1);
        }



    }

    /**
     * Always asks for page 1 with all four filters at 7 s timeouts. GardenSearchCallback receives
     * the same filter values, so later pages can reuse them.
     */
    final void loadFirstPage(String grading,String nature,String novelty,String gardenType){
        requestUrl="http://www.investment.example/ipaa/new.php?g=new&m=GovnetApi&a=gardenList&grading="+grading
                +"&nature="+nature+"&novelty="+novelty+"&gardentype="+gardenType+"&page="+1;
        OkHttpUtils.get()
                .url(requestUrl)
                .build()
                .connTimeOut(7000)
                .readTimeOut(7000)
                .writeTimeOut(7000)
                .execute(new GardenSearchCallback(this,grading,nature,novelty,gardenType));

    }

    /**
     * Same URL as loadFirstPage, but page comes from the current counter, which parseGardenList
     * has already advanced past the last page it loaded.
     */
    final void loadNextPage(String grading,String nature, String novelty,String gardenType){


        requestUrl="http://www.investment.example/ipaa/new.php?g=new&m=GovnetApi&a=gardenList&grading="+grading
                +"&nature="+nature+"&novelty="+novelty+"&gardentype="+gardenType+"&page="+page+"";

        OkHttpUtils.get()
                .url(requestUrl)
                .build()
                .connTimeOut(7000)
                .readTimeOut(7000)
                .writeTimeOut(7000)
                .execute(new GardenPageCallback(this,grading,nature,novelty,gardenType));
    }

    /**
     * Sends a prebuilt URL; GardenLoadCallback gets that URL along with the activity.
     */
    final void fetchGardenList(String requestUrl) {

				OkHttpUtils.get()
						.url(requestUrl)
						.build()
						.connTimeOut(7000)
						.readTimeOut(7000)
						.writeTimeOut(7000)
						.execute(new GardenLoadCallback(this,requestUrl));
    }
	/**
	 * Parses the option JSON and sets a GardenSelectorAdapter on popupListView. The adapter holds
	 * anchorView, the label a chosen option should update.
	 */
	final void bindSelectorList(String text, TextView anchorView) {

		GardenSelectBean bean=null;

		if (text != null) {
			bean= (GardenSelectBean) JsonUtil.fromJson(text, GardenSelectBean.class);
		}


		List<GardenSelectBean.ListBean> selectors = bean.getList();
		GardenSelectorAdapter selectorAdapter = new GardenSelectorAdapter(anchorView,selectors);


		popupListView.setAdapter(selectorAdapter);

	}

	private void showPopupWindow(TextView button) {
		// 显示自定义布局的popupWindow
		View popupWindowView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popview_item,null);
		popupListView=(ListView)popupWindowView.findViewById(R.id.popup_listview);
		// Full width and content height. Being focusable lets the window take key and touch focus,
		// and GardenTouchListener sees touches before the popup does.
		popupWindow=new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new GardenTouchListener(this));
		popupWindow.setFocusable(true);
		// Translucent black background behind the option list.
		ColorDrawable arg1= new ColorDrawable(0xb0000000);
		popupWindow.setBackgroundDrawable(arg1);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// getWidth returns the width given to the constructor, MATCH_PARENT, which is -1, and -1/2
		// is 0 in integer division. On a 1080-pixel display the x offset is therefore 540.
		int width = wm.getDefaultDisplay().getWidth()/2-popupWindow.getWidth()/2;
		popupWindow.showAsDropDown(button, width, 0);
	}




	/**
	 * Row adapter over the outer gardenList field.
	 */
	class  GardenListAdapter extends BaseAdapter {

			public GardenListAdapter(List<GardenListBean.ListBean> list) {
						gardenList=list;
			}

			@Override
			public int getCount() {
				return gardenList.size();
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
                File file= null;
				ImageLoader imageLoader = ImageLoader.getInstance();
				GardenListAdapter.GardenListViewHolder holder;
				// The standard holder pattern: row views are looked up once on inflate, stored in
				// the tag, and reused when convertView is recycled.
				if (convertView == null) {
					holder = new GardenListAdapter.GardenListViewHolder();
					convertView = View.inflate(GardenBusinessActivity.this, R.layout.item_yqzs_detial, null);

					holder.thumbnailView = (ImageView) convertView.findViewById(R.id.im_zshd_one);
					holder.titleView = (TextView) convertView.findViewById(R.id.title_zshd_one);
					holder.briefView = (TextView) convertView.findViewById(R.id.host_zshd_one);
					holder.timeView = (TextView) convertView.findViewById(R.id.time_zshd_one);
					convertView.setTag(holder);

				} else {
					holder = (GardenListAdapter.GardenListViewHolder) convertView.getTag();
				}

				GardenListBean.ListBean bean = gardenList.get(position);
				// Looks for the image in the loader's disk cache under a key built from the image
				// path. Any exception leaves file null, which leads to the network branch below.
				try {
					file = imageLoader.getDiskCache().get(CacheKeyUtil.buildKey(bean.getGardeimg()));
				} catch (Exception e) {
					e.printStackTrace();
				}
					// With no cached file, the image is loaded from the server by prefixing the
					// host to the relative path. Otherwise the cached file is shown directly.
					if(file==null||!file.exists()){
						imageLoader.displayImage("http://www.investment.example" + bean.getGardeimg(), holder.thumbnailView, MyApp.instance.displayOptions);

					}else{
						holder.thumbnailView.setImageURI(Uri.parse(file.getAbsolutePath()));
					}

					holder.titleView.setText(bean.getTitle());
					holder.briefView.setText(bean.getBrief());
				// An empty publish time leaves the row's time blank; any other value is formatted
				// by DateUtils2.formatTime.
				if(bean.getPubtime().equals("")){
					holder.timeView.setText("");
				}else{
					holder.timeView.setText(DateUtils2.formatTime(bean.getPubtime()));
				}

				return convertView;
			}

			class GardenListViewHolder {
				ImageView thumbnailView;
				TextView  titleView;
				TextView briefView;
				TextView  timeView;
			}



	}
		/**
		 * Option list for the popup. Each item's click listener gets this adapter and the item
		 * position, so the listener can reach both anchorView and the chosen entry.
		 */
		class  GardenSelectorAdapter extends BaseAdapter{
			final GardenBusinessActivity activity = GardenBusinessActivity.this;
			TextView anchorView;
			List<GardenSelectBean.ListBean> selectors;

			public GardenSelectorAdapter(TextView anchorView, List<GardenSelectBean.ListBean> selectors) {
				this.anchorView=anchorView;
				this.selectors=selectors;
			}

			@Override
			public int getCount() {
				return selectors.size();
			}

			@Override
			public Object getItem(int position) {
				return selectors.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				GardenSelectorViewHolder viewHolder;
				if(convertView==null){
					viewHolder= new GardenSelectorViewHolder();
					convertView=View.inflate(context, R.layout.listview_business_selector, null);
					convertView.setTag(viewHolder);

				}else{
					viewHolder= (GardenSelectorViewHolder) convertView.getTag();
				}
				// findViewById and the click listener are applied on every call, including for
				// recycled rows. A reused row therefore always carries the current position.
				viewHolder.itemTextView=(TextView)convertView.findViewById(R.id.tv_popup_item);
				viewHolder.itemTextView.setText(selectors.get(position).getName());

				viewHolder.itemTextView.setOnClickListener(new GardenSelectItemClickListener(this,position));

				return convertView;
			}

			class GardenSelectorViewHolder {
				TextView itemTextView;
			}
		}

	/**
	 * These lifecycle overrides only log under a shared tag and call through to super.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Log.e("IjkPlayerActivitydd", "onPause()-------");
	}

	@Override
	protected void onStart() {
		Log.e("IjkPlayerActivitydd", "onStart()-------");
		super.onStart();
	}

	@Override
	protected void onRestart() {
		Log.e("IjkPlayerActivitydd", "onRestart()-------");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		Log.e("IjkPlayerActivitydd", "onResume()-------");
		super.onResume();
	}

	@Override
	protected void onPostResume() {
		Log.e("IjkPlayerActivitydd", "onPostResume()-------");
		super.onPostResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("IjkPlayerActivitydd", "onDestroy()-------");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("IjkPlayerActivitydd", "onStop()-------");
	}

}
