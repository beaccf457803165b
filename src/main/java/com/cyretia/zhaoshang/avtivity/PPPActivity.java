/*
 * Shows a paged list of PPP items fetched as JSON over HTTP, with pull-to-refresh at both ends and
 * a back button that closes the screen. initView2 shows a loading indicator, requests the current
 * page through loadPage and wires the list listeners. handleResponse parses the reply into
 * listData, then either builds the adapter on the first page or appends to items on later pages.
 * The page counter is shared state: it is sent in the request URL and is advanced only after a
 * page with data has been shown. The adapter reads the activity's items list directly, so
 * appending to that list and calling notifyDataSetChanged updates the rows.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.PPPListBean;
import com.cyretia.zhaoshang.util.CacheKeyUtil;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class PPPActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "PPPActivity";
	@ViewInject(R.id.iv_ppp_back)
	private ImageView backButton;
	@ViewInject(R.id.listview_ppp)
	PullToRefreshListView listView;// listview,展示列表
	@ViewInject(R.id.ll_ppp_alert)
	RelativeLayout alertLayout;// 提示布局

	private PPPListBean listData;// ppp列表 请求到的结果
	Intent intent ;
	private List<PPPListBean.ListBean> newItems;// 批量加载的数据集合
	private PPPListAdapter adapter;// ppp的适配器
	List<PPPListBean.ListBean> items;
	/**
	 * Next page to request; it starts at 1, so the first reply builds the list, and after pages 1
	 * and 2 have loaded it is 3.
	 */
	int page = 1;// 页面

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ppp;
	}

	@Override
	protected void beforeInit() {

	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initView2() {
		showLoading();// 弹出进度条
		loadPage();
		setupPullToRefresh();// 设置listview的刷新
		listView.setOnItemClickListener(new PPPItemClickListener(this));
	}

	// 请求网络数据
	final void loadPage() {

		// The page number is appended to the query string as it stands at call time; connect, read
		// and write each time out after 5000 ms.
		OkHttpUtils
				.get()
				.url("http://www.portal.example/ipaa/index.php?g=home&m=PPP&a=index&type=sj&page=" + page)
				.build()
				.connTimeOut(5000)
				.readTimeOut(5000)
				.writeTimeOut(5000)
				.execute(new PPPCallback(this));

	}

	// 请求的网络数据到后的处理
	final void handleResponse(String response) {

		// A null response skips parsing, so listData keeps whatever the previous reply held.
		if (response != null) {
			listData = JsonUtil.fromJson(response, PPPListBean.class);
		}

		Log.i(TAG, page+"");
		if (page == 1) {
			if (listData.getList() == null) {
				// 如果第一页就为空,则隐藏listview
				listView.setVisibility(View.INVISIBLE);
				Toast.makeText(PPPActivity.this, "没有找到相关数据",
						Toast.LENGTH_SHORT).show();

				return;
			}
		} else {
			// On a later page an empty list leaves page unchanged and swaps the footer labels, so
			// further pulls show that nothing more is available.
			if (listData.getList() == null) // 如果不是第一页，数据为空，说明没有数据了，显示没有更多数据提示
			{
				listView.getLoadingLayoutProxy(false, true).setPullLabel(
						"没有更多数据了");// 刚下拉时，显示的提示
				listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
						"没有更多数据了");// 刷新时
				listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
						"加载数据");// 下来达到一定距离时，显示的提示
				listView.onRefreshComplete();
				return;
			}
		}

		if (page != 1) {
			newItems = listData.getList();
			// Appends into the same list the adapter reads, so notifyDataSetChanged is enough to
			// show the new rows.
			items.addAll(newItems); // 数据拼接

			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
			page++;
		} else {
			// 显示listview
			listView.setVisibility(View.VISIBLE);
			items = listData.getList();

			// The adapter constructor also stores this list into the activity's items field.
			adapter = new PPPListAdapter(items);
			listView.setAdapter(adapter);

			listView.onRefreshComplete();
			page++;
		}
	}

	// ppp界面按钮的单击处理事件
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.iv_ppp_back: {
			this.finish();
			break;
		}
		}
	}

	// 为listView设置加载监听
	private void setupPullToRefresh() {
		/**
		 * Mode.BOTH，同时支持上拉下拉 Mode.PULL_FROM_END，只支持上拉加载 Mode.PULL_FROM_START，只支持下拉刷新
		 * Mode.DISABLED，禁用下拉刷新的功能
		 */
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PPPRefreshListener(this));

		// 设置下来的显示状态，文本设置
		listView.getLoadingLayoutProxy(false, true).setPullLabel("加载更多");// 刚下拉时，显示的提示
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("玩命加载中");// 刷新时
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载完成");// 释放时
	}

	// 适配器
	class PPPListAdapter extends BaseAdapter {

		// 初始化，把数据集合赋给适配器中的数据集合
		public PPPListAdapter(List<PPPListBean.ListBean> lists) {
			// Writes the enclosing activity's items field, which getCount and getView read; the
			// adapter has no list of its own.
			items = lists;
		}

		@Override
		public int getCount() {
			return items.size();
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

			View view = null;
			PPPListViewHolder pplh = null;
			// Reuses a recycled row and its holder when one is passed in, so findViewById only
			// runs for newly inflated rows.
			if (convertView == null) {
				// 初始化
				pplh = new PPPListViewHolder();
				view = View.inflate(PPPActivity.this, R.layout.item_ppp,
						null);
				pplh.thumbnail = (ImageView) view.findViewById(R.id.iv_ppp_img);
				pplh.titleView = (TextView) view
						.findViewById(R.id.tv_item_ppp_title);
				pplh.briefView = (TextView) view
						.findViewById(R.id.tv_item_ppp_brief);
				view.setTag(pplh);
			} else {
				view = convertView;
				pplh = (PPPListViewHolder) view.getTag();
			}
			PPPListBean.ListBean list = items.get(position);
			pplh.titleView.setText(list.getTitle());
			pplh.briefView.setText(list.getBrief());

			pplh.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);

			ImageLoader imageLoader = ImageLoader.getInstance();
			// The litpic path is appended to the host to form the image URL, which is also the
			// source of the disk cache key.
			String uri = "http://www.portal.example" + list.getLitpic();

			File file = null;
			// Any exception from the cache lookup is printed and leaves file null, which falls
			// through to loading from the network.
			try {
				file = imageLoader.getDiskCache().get(
						CacheKeyUtil.generateKey(uri));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 磁盘缓存中没有图片时从网络加载
			if (file == null || !file.exists()) {
				// When there is no cache entry, or its file is gone from disk, ImageLoader fetches
				// and shows the image with the app-wide display options.
				imageLoader.displayImage(uri, pplh.thumbnail,
						MyApp.instance.displayOptions);

			} else {
				String fileName = file.getAbsolutePath();
				pplh.thumbnail.setImageURI(Uri.parse(fileName));
			}

			return view;
		}

	}

	/**
	 * Holds one row's views and is stored as that row's tag.
	 */
	class PPPListViewHolder {
		ImageView thumbnail;
		TextView titleView;
		TextView briefView;
	}

}
