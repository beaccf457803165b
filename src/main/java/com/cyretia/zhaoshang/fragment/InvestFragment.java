/*
 * Shows a paged list of the current member's published items of type 412, with both pull-down and
 * pull-up refresh. initData shows the host's loading indicator, requests page 1 and wires the
 * refresh listener, and the request callback gets this fragment. handleResponse parses each reply:
 * page 1 installs a new adapter and later pages append to publishItems, and each non-empty reply
 * advances page. An empty first page swaps the list for a no-data image and toast, and an empty
 * later page only relabels the footer. The host activity must be a MyPublishActivity because both
 * the loading calls cast to it.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.MyPublishActivity;
import com.cyretia.zhaoshang.bean.MyPublishBean;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.json.JSONObject;
import org.xutils.x;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的投资
 */
public class InvestFragment extends BaseFragment {

	
	private static final String TAG = "PolicyFragment";
	MyPublishBean publishBean;
	Intent intent;
	
	@Override
	public View createView() {
		View view = View.inflate(activity, R.layout.fragment_my_publish, null);
		x.view().inject(this, view);
		return view;
	}

	
	/**
	 * Backing list read directly by PublishAdapter; it is replaced when page 1 loads and appended
	 * to on later pages.
	 */
	List<MyPublishBean.ListBean.DataBean> publishItems;
	private List<MyPublishBean.ListBean.DataBean> newItems;
	
	/**
	 * deletePublish sends this id both as a POST parameter and in the query string, so it must be
	 * set before that call.
	 */
	String itemId;
	JSONObject json;
	private String pendingText;
	String statusCode;
	
	// 是否有更多数据
	private boolean hasMore = true;
	
	private boolean loading = false;
	
	private String typeId;
	private int initialPage = 1 ;
	
	PublishAdapter listAdapter;
	
	/**
	 * Number of the next page to request; it starts at 1 and is raised only after a non-empty
	 * reply.
	 */
	int page = 1;
	@ViewInject(R.id.listview_my_publish) 
	PullToRefreshListView listView;
	
	@Override
	public void initData() {
		super.initData();
		// Fixed type filter sent as the typeid parameter.
		typeId = "412";
		statusCode = "200";
		
		((MyPublishActivity)activity).showLoading();

		loadPublishList();
		setupRefresh();
	}
	
	@ViewInject(R.id.ll_policy_alert)
	ImageView alertImage;

	final void loadPublishList() {
		OkHttpUtils.get()
				.url(
						"http://www.invest-portal.example/ipaa/index.php?g=home&m=Put_msg&a=msglist&mid="
								+ MyApp.instance.preferences.getString("mid",
										"") + "&typeid=" + typeId +"&page="
										+ page).build()
				.connTimeOut(5000).readTimeOut(5000).writeTimeOut(5000)
				.execute(new InvestCallback(this));

	}

	void handleResponse(String response){
		((MyPublishActivity)activity).hideLoading();
		// A null response leaves publishBean holding the previous reply.
		if (response != null) {
			publishBean = JsonUtil.fromJson(response, MyPublishBean.class);
		}

		if (1 == page) {
			// An empty first page keeps page at 1, so the next refresh asks for page 1 again.
			if (null == publishBean.getList().getData()) {
				listView.setVisibility(View.GONE);
				publishButtonLayout.setVisibility(View.VISIBLE);
				publishButtonLayout.setClickable(false);
				alertImage.setBackground(getResources().getDrawable(R.drawable.nodata));
				Toast.makeText(activity, "没有找到相关数据",Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			listView.setVisibility(View.VISIBLE);
			publishButtonLayout.setVisibility(View.GONE);
			// An empty later page returns before page is incremented, so each further pull-up
			// requests the same page.
			if (null == publishBean.getList().getData()) {
				listView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
				listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
				listView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");
				listView.onRefreshComplete();
				return;
			}
		}
		// Appending: after page 1 loads, page is 2, and a pull-up adds page 2's items to
		// publishItems and moves page to 3.
		if(page!=1){
			listView.setVisibility(View.VISIBLE);
			publishButtonLayout.setVisibility(View.GONE);
			newItems = publishBean.getList().getData();
			publishItems.addAll(newItems);
			listAdapter.notifyDataSetChanged();
			listView.onRefreshComplete();
			page++;
		}else{
			listView.setVisibility(View.VISIBLE);
			publishButtonLayout.setVisibility(View.GONE);
			publishItems = publishBean.getList().getData();
			listAdapter = new PublishAdapter(publishItems);
			listView.setAdapter(listAdapter);
			page++;
			listView.onRefreshComplete();
		}
	}
	

	@ViewInject(R.id.rl_fabu) 
	RelativeLayout publishButtonLayout;
	
	private void setupRefresh() {
		// All six label calls target the footer proxy (false, true), so the last three replace the
		// first three and the header keeps the library's default labels.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getLoadingLayoutProxy(false, true).setPullLabel("下拉刷新");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("刷新中");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开刷新数据");
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
		listView.setOnRefreshListener(new InvestRefreshListener(this));
	}

	class PublishAdapter extends BaseAdapter {
		final InvestFragment fragment = InvestFragment.this;

		/**
		 * The argument is only compared, never stored; the adapter always reads the publishItems
		 * field.
		 */
		public PublishAdapter(List<MyPublishBean.ListBean.DataBean> publishItems2) {
			if (publishItems == publishItems2) {

			}
		}

		@Override
		public int getCount() {
			return publishItems.size();
		}

		@Override
		public Object getItem(int position) {

			return publishItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			PublishViewHolder holder = null;
			// Recycles rows, finding the child views only when a fresh row is inflated.
			if (convertView == null) {
				holder = new PublishViewHolder();
				convertView = View
						.inflate(
								activity,
								R.layout.listview_mypublishr_item,
								null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.tv_mypublish_title);
				holder.descriptionView = (TextView) convertView
						.findViewById(R.id.tv_mypublish_description1);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.tv_mypublish_pubdate);
				holder.deleteButton = (ImageView) convertView
						.findViewById(R.id.iv_mypublish_delete);
				convertView.setTag(holder);
			} else {
				holder = (PublishViewHolder) convertView.getTag();
			}

			holder.titleView.setText(publishItems.get(position).getTitle());
			holder.descriptionView.setText(publishItems.get(position)
					.getBrief());
			holder.dateView.setText(DateUtils2.formatDate(publishItems.get(position).getPubdate()));
			holder.deleteButton.setBackgroundResource(R.drawable.delete);

			// New listeners are built on every bind so each one carries the row's current
			// position.
			holder.titleView
					.setOnClickListener(new InvestItemClickListener(this, position));
			holder.descriptionView
					.setOnClickListener(new InvestItemOpenListener(this, position));
			holder.deleteButton
					.setOnClickListener(new DeleteConfirmListener2(this, position));

			return convertView;

		}

		class PublishViewHolder {
			TextView titleView;
			TextView descriptionView;
			TextView dateView;
			ImageView deleteButton;
		}

	}

	/**
	 * The position is not part of the request; it is only passed on to DeleteCallback.
	 */
	void deletePublish(int position) {

		OkHttpUtils
				.post()
				.addParams("id", itemId)
				.url("http://www.invest-portal.example/ipaa/index.php?g=home&m=Put_msg&a=deldata&id="
								+ itemId).build().connTimeOut(7000)
				.readTimeOut(7000).writeTimeOut(7000)
				.execute(new DeleteCallback(this, position));
	}

}
