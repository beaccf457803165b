/*
 * Lists the entries the current member has published under one fixed type, page by page, in a
 * pull-to-refresh list where each row can be opened or deleted. initData sets the type id, shows
 * the host activity's loading indicator and requests the first page. PolicyLoadCallback handles
 * the response, and onListLoaded either builds a new adapter or appends to dataList. pageNumber
 * works as shared paging state: 1 replaces the list, higher values append, and each successful
 * load increments it. Row controls are wired through listener classes that receive the row
 * position, and deleteItem posts whatever id is currently in publishId.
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
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 发布政策
 */
public class PolicyFragment extends BaseFragment {
    private static final String TAG = "PolicyFragment";
    private String typeId;
    String categoryId;
    private boolean refreshing = false;
    private int initialPage = 1;
    @ViewInject(R.id.listview_my_publish)
    PullToRefreshListView listView;
    @ViewInject(R.id.ll_policy_alert)
    ImageView alertImage;
    MyPublishBean publishBean;
    /**
     * Rows shown by PublishAdapter, which reads this field rather than its constructor argument.
     */
    List<MyPublishBean.ListBean.DataBean> dataList;
    private List<MyPublishBean.ListBean.DataBean> newData;
    //页码
    int pageNumber = 1;
    private boolean hasMore = true;
    Intent intent;
    /**
     * Id sent by deleteItem; it must be set before deleteItem is called.
     */
    String publishId;
    JSONObject json;
    private String payload;
    PublishAdapter listAdapter;

    @ViewInject(R.id.rl_fabu)
    RelativeLayout emptyLayout;

    @Override
    public View createView() {
        View rootView = View.inflate(activity, R.layout.fragment_my_publish, null);

        x.view().inject(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();

        // The type id must be set before loadPublishList, since it becomes part of the request
        // URL.
        typeId = "2259";
        categoryId = "216";

        ((MyPublishActivity)activity).showLoading();

        loadPublishList();

        setupPullToRefresh();
    }

    /**
     * 加载列表
     */
    final void loadPublishList() {

        // Builds the query from the member id stored under "mid" in app preferences (empty if
        // absent), the type id and pageNumber, with 7-second timeouts; PolicyLoadCallback receives
        // the result.
        OkHttpUtils
                .get()
                .url("http://www.merchant-portal.example/ipaa/index.php?g=home&m=Put_msg&a=msglist&mid=" + MyApp.instance.preferences.getString("mid", "") + "&typeid=" + typeId + "&page=" + pageNumber)
                .build()
                .connTimeOut(7000)
                .readTimeOut(7000)
                .writeTimeOut(7000)
                .execute(new PolicyLoadCallback(this));

    }

    /**
     * 加载完成
     *
     * @param response
     */
    void onListLoaded(String response) {
        ((MyPublishActivity)activity).hideLoading();

        // A null response keeps the previously parsed publishBean, so the checks below then read
        // the earlier result.
        if (response != null) {
            publishBean = JsonUtil.fromJson(response, MyPublishBean.class);

        }
        if (1 == pageNumber) {

            // An empty first page swaps the list for the empty-state layout with the no-data
            // image, shows a toast and ends the refresh; pageNumber stays 1.
            if (publishBean.getList().getData() == null) {
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setClickable(false);
                alertImage.setBackground(getResources().getDrawable(R.drawable.nodata));
                Toast.makeText(activity, "没有找到相关数据", Toast.LENGTH_SHORT).show();
                listView.onRefreshComplete();

                return;
            }
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // An empty later page changes the pull-up labels to say there is no more data and ends
            // the refresh without advancing pageNumber, so the next pull-up requests the same
            // page.
            if (publishBean.getList().getData() == null) {
                listView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
                listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
                listView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");
                listView.onRefreshComplete();
                return;
            }
        }
        if (pageNumber != 1) {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            newData = publishBean.getList().getData();

            // Appends to the list the adapter reads, e.g. page 2 adds its rows after page 1's, and
            // pageNumber moves to 3.
            dataList.addAll(newData);

            listAdapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            //加页码
            pageNumber++;

        } else {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            // Page 1 replaces dataList and sets a new adapter, discarding rows from earlier pages.
            dataList = publishBean.getList().getData();

            listAdapter = new PublishAdapter(dataList);
            listView.setAdapter(listAdapter);

            //加页码
            pageNumber++;
            listView.onRefreshComplete();
        }
    }


    /**
     * 设置刷新
     */
    private void setupPullToRefresh() {
        //设置刷新模式
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置刷新文案
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");

        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        //刷新监听
        listView.setOnRefreshListener(new PolicyRefreshListener(this));
    }


    /**
     * 删除条目
     */
    void deleteItem(final int position) {

        // Sends publishId both as a form field and in the query string; the position goes to
        // PolicyDeleteCallback along with the request.
        OkHttpUtils
                .post()
                .addParams("id", publishId)
                .url("http://www.merchant-portal.example/ipaa/index.php?g=home&m=Put_msg&a=deldata&id=" + publishId)
                .build()
                .connTimeOut(7000)
                .readTimeOut(7000)
                .writeTimeOut(7000)
                .execute(new PolicyDeleteCallback(this, position));

    }

    /**
     * listViewAdapter
     */
    class PublishAdapter extends BaseAdapter {
        final PolicyFragment fragment = PolicyFragment.this;

        public PublishAdapter(List<MyPublishBean.ListBean.DataBean> data) {

            if (dataList == data) {

            }
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as its id, so ids change when rows are removed or inserted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PublishHolder holder;
            // Inflates the row and looks up its four views once per recycled view, keeping them in
            // a PublishHolder tag for reuse.
            if (convertView == null) {
                holder = new PublishHolder();
                convertView = View.inflate(activity, R.layout.listview_mypublishr_item,
                        null);
                holder.title = (TextView) convertView
                        .findViewById(R.id.tv_mypublish_title);
                holder.description = (TextView) convertView
                        .findViewById(R.id.tv_mypublish_description1);
                holder.pubdate = (TextView) convertView
                        .findViewById(R.id.tv_mypublish_pubdate);
                holder.deleteButton = (ImageView) convertView
                        .findViewById(R.id.iv_mypublish_delete);

                convertView.setTag(holder);
            } else {
                holder = (PublishHolder) convertView.getTag();
            }

            holder.title.setText(dataList.get(position).getTitle());
            holder.description.setText(dataList.get(position).getBrief());
            // The raw publish date is formatted by DateUtils2 before display.
            holder.pubdate.setText(DateUtils2.formatDate(dataList.get(position).getPubdate()));

            holder.deleteButton.setBackgroundResource(R.drawable.delete);
            // New listeners are bound on every call with the current position, so a recycled row
            // acts on the item it now shows, not on the one it showed before.
            holder.title.setOnClickListener(new PolicyItemDetailClickListener(this, position));

            holder.description.setOnClickListener(new PolicyItemOpenListener(this, position));
            holder.deleteButton.setOnClickListener(new PolicyDeleteClickListener(this, position));

            return convertView;
        }
        class PublishHolder {
            TextView title;
            TextView description;
            TextView pubdate;
            ImageView deleteButton;
        }
    }

}
