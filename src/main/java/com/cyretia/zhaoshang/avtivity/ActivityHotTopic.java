/*
 * Shows a paged list of hot topics that supports both pull-down refresh and pull-up load-more.
 * initView2 shows a loading indicator and requests the page number held in page. The response goes
 * to HotTopicCallback, and pulls in either direction go to HotTopicRefreshListener, each given
 * this activity. TopicAdapter renders topicItems, drawing each row's subject, author nickname and
 * formatted last-post time.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.HotTopicList;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 热门话题列表
 *
 */
public class ActivityHotTopic extends BaseActivity {

	@ViewInject(R.id.iv_topic_settting)
	private ImageView settingButton;

	@ViewInject(R.id.iv_circletopic_back)
	private ImageView backButton;

	// 下拉刷新列表
	@ViewInject(R.id.prlv_topiclist)
	PullToRefreshListView topicListView;

	// 网络错误布局
	@ViewInject(R.id.rl_topic_net)
	RelativeLayout netLayout;

	@ViewInject(R.id.change_type)
	private TextView titleView;

	@ViewInject(R.id.iv_topic_net)
	ImageView netImageView;

	TopicAdapter topicAdapter;

	/**
	 * Backing list for TopicAdapter; every adapter method indexes into it, so it must be non-null
	 * once the adapter is in use.
	 */
	List<HotTopicList.ListBean> topicItems;

	List<HotTopicList.ListBean> loadedTopics;

	// 热门话题Model
	HotTopicList hotTopicData;

	// 当前页码
	int page = 1;

	@Override
	protected void beforeInit() {

	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(new HotTopicBackClickListener(this));
		topicListView.setOnItemClickListener(new HotTopicItemClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_topiclist;
	}

	@Override
	protected void initView2() {
		// The shared topic-list layout is retitled here, and its settings icon is hidden for this
		// screen.
		titleView.setText("热门话题");
		settingButton.setVisibility(View.GONE);
		showLoading();
		loadHotTopics();

		// Mode.BOTH enables both header and footer. The proxy with (true, false) labels the
		// pull-down header, and the one with (false, true) labels the pull-up footer.
		topicListView.setMode(PullToRefreshBase.Mode.BOTH);
		topicListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");// 下拉刷新
		topicListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"刷新中");// 正在刷新
		topicListView.getLoadingLayoutProxy(true, false).setReleaseLabel(
				"松开刷新数据");// 释放刷新

		topicListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");// 上拉加载
		topicListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"加载中");// 正在加载
		topicListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
				"松开加载更多");// 释放加载
		topicListView.setOnRefreshListener(new HotTopicRefreshListener(this));
	}

	/**
	 * 获取热门话题列表
	 */
	final void loadHotTopics() {
		// The requested page is whatever page holds at call time. The connect timeout here is
		// 70000 ms (70 s), against the 7 s used by the other requests in these screens.
		OkHttpUtils
				.get()
				.url("http://www.app.example/ipaa/uh.php?g=Uh&m=HuaTi&a=post_hot&page=" + page)
				.build()
				.connTimeOut(70000L)
				.readTimeOut(10000L)
				.writeTimeOut(10000L)
				.execute(new HotTopicCallback(this));
	}

	/**
	 * 热门话题列表
	 *
	 */
	private static class TopicHolder {
		private TextView titleView;
		private TextView authorView;
		private TextView timeView;
	}

	/**
	 * 热门话题列表适配器
	 *
	 */
	class TopicAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return topicItems.size();
		}

		@Override
		public Object getItem(int position) {
			return topicItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call and ignores convertView. The holder is never stored
			// as a tag, so nothing is reused.
			View itemView = View.inflate(ActivityHotTopic.this,
					R.layout.item_topic_list, null);
			TopicHolder holder = new TopicHolder();
			holder.titleView = (TextView) itemView
					.findViewById(R.id.tv_topic_title);
			holder.authorView = (TextView) itemView
					.findViewById(R.id.tv_topic_author);
			holder.timeView = (TextView) itemView
					.findViewById(R.id.tv_topic_time);

			holder.titleView.setText(topicItems.get(position).getSubject());
			holder.authorView.setText(topicItems.get(position).getNickname());
			// lastpost goes through DateUtils2.formatPostTime, not the formatTime used for private
			// messages.
			holder.timeView.setText(DateUtils2.formatPostTime(topicItems.get(position).getLastpost()));

			return itemView;
		}
	}
}
