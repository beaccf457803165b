/*
 * Search screen that starts by fetching hot keywords and shows each one as a tappable tag in a
 * flow layout. It also offers shortcut rows that open other screens. A keyword search hides the
 * hot-keyword scroll and shows a pull-up-to-load results area. Requests go out through OkHttpUtils
 * with a 7 s connect timeout and 10 s read and write timeouts, and each response goes to a
 * separate callback object. The keyword and page fields hold the query state that
 * loadSearchResults reads. The adapter reads searchResults directly, so that list must be filled
 * before the adapter is attached.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.AllSearch;
import com.cyretia.zhaoshang.bean.HotKey;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.cyretia.zhaoshang.view.FlowLayout;
import com.cyretia.zhaoshang.view.NoScroolListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class ActivityAllSearch extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.tv_allsearch_city)private TextView cityText;
	@ViewInject(R.id.iv_searchcancle)private ImageView cancelButton;
	@ViewInject(R.id.iv_search_go)private ImageView searchGoButton;
	@ViewInject(R.id.ll_hotcircle)private LinearLayout hotCircleLayout;
	@ViewInject(R.id.ll_hottopic)private LinearLayout hotTopicLayout;
	@ViewInject(R.id.ll_activity)private LinearLayout activityLayout;
	@ViewInject(R.id.ll_addfriend)private LinearLayout addFriendLayout;
	@ViewInject(R.id.ll_friendactivity)private LinearLayout friendActivityLayout;
	@ViewInject(R.id.ll_feedback)private LinearLayout feedbackLayout;
	/**
	 * Reused by every shortcut case in onClick; each case overwrites it before starting the next
	 * screen.
	 */
	Intent intent;
	@ViewInject(R.id.et_key)EditText keyEdit;
	@ViewInject(R.id.sc_hot)ScrollView hotScroll;
	@ViewInject(R.id.pull_scroll_allsearch)PullToRefreshScrollView refreshScroll;
	@ViewInject(R.id.lv_allsearch)NoScroolListView resultListView;
	/**
	 * Set only from the trimmed edit text when the search button passes the empty check, and read
	 * later by loadSearchResults.
	 */
	String keyword;
	@ViewInject(R.id.rl_allsearch_net)RelativeLayout netErrorLayout;
	@ViewInject(R.id.allsearch_error)ImageView errorImage;
	@ViewInject(R.id.rl_allsearch)RelativeLayout searchLayout;
	@ViewInject(R.id.flowLayout)private FlowLayout flowLayout;
	ArrayList<AllSearch.DataBean> pendingResults;
	/**
	 * Backing list for SearchAdapter; it is not assigned in this class, so it must be non-null
	 * before getCount runs.
	 */
	ArrayList<AllSearch.DataBean> searchResults;
	
	SearchAdapter searchAdapter;
	/**
	 * Result page sent with every search request; it starts at 1 and is not changed by the code in
	 * this class.
	 */
	int page = 1;
	@ViewInject(R.id.ll_addhot)private LinearLayout addHotButton;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_allsearch;
	}

	@Override
	protected void initListener() {
		cancelButton.setOnClickListener(this);
		hotCircleLayout.setOnClickListener(this);
		hotTopicLayout.setOnClickListener(this);
		activityLayout.setOnClickListener(this);
		addFriendLayout.setOnClickListener(this);
		friendActivityLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		searchGoButton.setOnClickListener(this);
		addHotButton.setOnClickListener(this);
		resultListView.setOnItemClickListener(new AllSearchItemClickListener(this));
	}

	@Override
	protected void beforeInit() {
		
	}

	@Override
	protected void initView2() {
		// The city name comes from the launching intent and is only displayed; it is not sent with
		// any request.
		String city = getIntent().getStringExtra("city");
		cityText.setText(city);
		loadKeywords(1);
		keyEdit.addTextChangedListener(new SearchTextWatcher(this));
	}
	
	/**
	 * The parameter shadows the page field, so keyword paging is independent of result paging: the
	 * first load asks for page 1 and the "more" row asks for page 2.
	 */
	private void loadKeywords(int page){
		OkHttpUtils
		.get()
		.url("http://www.cyretia.com/ipaa/index.php?g=home&m=Findzx&a=keywords&page="+page)
		.build()
		.connTimeOut(7000)
		.readTimeOut(10000)
		.writeTimeOut(10000)
		.execute(new KeywordsCallback(ActivityAllSearch.this));
	}
	
	/**
	 * 显示所获取到的热词
	 */
	void showHotKeys(List<HotKey.DataBean> list){
		// Each call appends views without clearing flowLayout, so page-2 tags land after the
		// page-1 tags; margins and padding come from dimension resources, so spacing scales with
		// density.
		LinearLayout.LayoutParams params;
		for(int i = 0; i < list.size(); i++){
			TextView hotKeyNew = new TextView(this);
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = (int) getResources().getDimension(R.dimen.base12dp);
			params.topMargin = (int) getResources().getDimension(R.dimen.base8dp);
			hotKeyNew.setLayoutParams(params);
			
			hotKeyNew.setPadding((int) getResources().getDimension(R.dimen.base12dp)
					, (int) getResources().getDimension(R.dimen.base3dp), 
					(int) getResources().getDimension(R.dimen.base12dp), (int) getResources().getDimension(R.dimen.base3dp));
			hotKeyNew.setTextColor(getResources().getColor(R.color.textcolorgray));
			hotKeyNew.setTextSize(14);
			hotKeyNew.setText(list.get(i).getTag());
			hotKeyNew.setBackground(getResources().getDrawable(R.drawable.bg_text_corners));
			flowLayout.addView(hotKeyNew);
			
			// Each listener captures its own tag string, so tapping a tag searches for that tag
			// rather than the last one in the list.
			final String key = list.get(i).getTag();
			hotKeyNew.setOnClickListener(new SearchHistoryClickListener(ActivityAllSearch.this, key));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_searchcancle:
			finish();
			break;
		case R.id.iv_search_go:
			// Trimming means input made only of spaces is treated as empty and produces the toast
			// instead of a request.
			keyword = keyEdit.getText().toString().trim();
			if(!TextUtils.isEmpty(keyword)){
				netErrorLayout.setVisibility(View.GONE);
				hotScroll.setVisibility(View.GONE);
				searchLayout.setVisibility(View.VISIBLE);
				refreshSearch();
			}else{
				Toast.makeText(this, "请输入要搜索的关键字！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.ll_addhot:
			// The row is hidden right after the request is sent, so the second keyword page can be
			// requested only once per screen.
			loadKeywords(2);
			addHotButton.setVisibility(View.GONE);
			break;
		case R.id.ll_hotcircle:
			intent = new Intent(this, HotCicle.class);
			startActivity(intent);
			break;
		case R.id.ll_hottopic:
			intent = new Intent(this, ActivityHotTopic.class);
			startActivity(intent);
			break;
		case R.id.ll_activity:
			intent = new Intent(this, BusinessPartyMyActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_addfriend:
			intent = new Intent(this, AddFriendActivity.class);
            startActivity(intent);
			break;
		case R.id.ll_friendactivity:
			
			intent = new Intent(this, CircleActivity.class);

			startActivity(intent);
			break;
		case R.id.ll_feedback:
			
			intent = new Intent(this, FeedbackActivity.class);

			startActivity(intent);
			break;
		

		default:
			break;
		}
	}
	
	/**
	 * Switches the scroll view to pull-up-only mode with its loading labels, sends the first
	 * request for the current page, and then shows the loading indicator.
	 */
	final void refreshSearch(){
		Log.i("ActivityAllSearch", "onRefresh");
		netErrorLayout.setVisibility(View.GONE);
		refreshScroll.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		refreshScroll.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
		refreshScroll.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
		refreshScroll.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
		loadSearchResults();
        showLoading();
		// A new refresh listener replaces the previous one each time a search starts, so only one
		// listener is ever active.
		refreshScroll.setOnRefreshListener(new PullToRefreshListener(this));
	}
	/**
	 * Only the request URL passes the keyword through Uri.encode; the log line shows it raw. For
	 * example, "a b" is sent as "a%20b".
	 */
	final void loadSearchResults(){
		Log.i("ActivityAllSearch", "http://www.cyretia.com/ipaa/index.php?g=home&m=Select&a=search&content="+keyword+"&page="+page);
		OkHttpUtils
        .get()
        .url("http://www.cyretia.com/ipaa/index.php?g=home&m=Select&a=search&content="+Uri.encode(keyword)+"&page="+page)
        .build()
        .connTimeOut(7000)
        .readTimeOut(10000)
        .writeTimeOut(10000)
        .execute(new AllSearchCallback(ActivityAllSearch.this));
	}
	
	
	/**
	 * Rows map one-to-one onto searchResults, and the item id is simply the position.
	 */
	class SearchAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return searchResults.size();
		}

		@Override
		public Object getItem(int position) {
			return searchResults.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView;
			SearchItemHolder holder;
			// Views are recycled: a new row is inflated only when no convertView is given, and the
			// holder stored in its tag is reused after that.
			if(convertView == null){
				itemView = View.inflate(ActivityAllSearch.this, R.layout.item_search_list, null);
				holder = new SearchItemHolder(itemView);
				itemView.setTag(holder);
			}else{
				itemView = convertView;
				holder = (SearchItemHolder) itemView.getTag();
			}
			holder.titleText.setText(searchResults.get(position).getTitle());
			holder.typeText.setText(searchResults.get(position).getTypename());
			// The publish date goes through DateUtils2.formatDate before display.
			holder.dateText.setText(DateUtils2.formatDate(searchResults.get(position).getPubdate()));
			return itemView;
		}
		
	}
	
	/**
	 * Its fields are filled by xUtils injection against the inflated row, not against the
	 * activity.
	 */
	private class SearchItemHolder{

		@ViewInject(R.id.tv_allsearch_title)private TextView titleText;
		@ViewInject(R.id.tv_typename)private TextView typeText;
		@ViewInject(R.id.tv_pubdate)private TextView dateText;
		
		public SearchItemHolder(View view) {
            org.xutils.x.view().inject(this,view);
		}
	}
	
	@Override
	public void onBackPressed() {
		// A first back press with text in the field only clears it; the screen closes only when
		// the trimmed field is already empty.
		String content = keyEdit.getText().toString().trim();
		if (!"".equals(content)) {
			keyEdit.setText("");
		} else {
			finish();
		}
	}
}
