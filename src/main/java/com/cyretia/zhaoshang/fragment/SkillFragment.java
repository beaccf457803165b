/*
 * Lists the current user's published entries of one fixed type in a pull-to-refresh list and lets
 * each row be opened or deleted. initData fixes typeId and categoryId, shows the host activity's
 * loading indicator, requests the current page for the stored mid, then sets pull labels for both
 * directions. handleMyPublishResponse either builds a new MyPublishAdapter from page 1 or appends
 * a later page to dataList, advancing page whenever rows arrive. deletePublish posts the id held
 * in publishId, so publishId must be set before it is called; each row's listeners receive the
 * adapter and the row position.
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
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 标签碎片：我的发布
 */
public class SkillFragment extends BaseFragment {
    private static final String TAG = "SkillFragment";
    @ViewInject(R.id.listview_my_publish)
    PullToRefreshListView listView;
    /**
     * Given the no-data drawable when page 1 returns no rows.
     */
    @ViewInject(R.id.ll_policy_alert)
    ImageView emptyIcon;//没有搜索到数据，显示的图标
    /**
     * Last parsed response; a null response leaves it unchanged for the checks that follow.
     */
    MyPublishBean publishBean;
    List<MyPublishBean.ListBean.DataBean> dataList;
    private List<MyPublishBean.ListBean.DataBean> tempList;
    Intent intent;
    /**
     * Sent by deletePublish as both a form parameter and a query parameter; this class itself
     * never assigns it, so it must be set before deletePublish runs.
     */
    String publishId;//要删除的记录id

    JSONObject json;
    private String extra;
    MyPublishAdapter adapter;
    String categoryId;
    String typeId;//typeid=556
    @ViewInject(R.id.rl_fabu)
    RelativeLayout publishLayout;//提示去发布的图层
    private boolean loading = false;
    private int pageSize = 1;
    /**
     * Next page to request; rises by one after each response that carries rows.
     */
    int page = 1;
    private boolean canLoad = true;

    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.fragment_my_publish, null);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Both ids are set before loadList runs, because the request URL reads typeId.
        typeId = "556";
        categoryId = "202";
        //显示进度条
        ((MyPublishActivity) activity).showLoading();
        //已经发布的列表
        loadList();
        //集成刷新和加载
        setupRefresh();
    }

    /**
     * 1、获取我的数据,自己的mid作为查询条件
     */
    final void loadList() {
        //OKHTTP访问网络获取json
        OkHttpUtils
                .get()
                .url("http://www.app.example/ipaa/index.php?g=home&m=Put_msg&a=msglist&mid="
                        + MyApp.instance.preferences.getString("mid", "") + "&typeid=" + typeId + "&page=" + page)
                .build()
                .connTimeOut(5 * 1000)
                .readTimeOut(5 * 1000)
                .writeTimeOut(5 * 1000)
                .execute(new SkillDataCallback(this));
    }

    /**
     * 1、处理返回的json数据
     *
     * @param response
     */
    void handleMyPublishResponse(String response) {
        //隐藏进度条
        ((MyPublishActivity) activity).hideLoading();
        // A null response skips parsing, so the bean from the previous call is checked below.
        if (response != null) {
            publishBean = JsonUtil.fromJson(response, MyPublishBean.class);
        }
        // Page 1 with no rows: the publish layout and no-data icon are shown, the refresh ends,
        // and page stays at 1, so the next pull asks for page 1 again.
        if (1 == page) {
            if (publishBean.getList().getData() == null) {
                listView.setVisibility(View.GONE);
                publishLayout.setVisibility(View.VISIBLE);
                publishLayout.setClickable(false);
                emptyIcon.setBackground(getResources().getDrawable(R.drawable.nodata));
                Toast.makeText(activity, "没有找到相关数据", Toast.LENGTH_SHORT).show();
                listView.onRefreshComplete();
                return;
            }
        } else {
            // For later pages the list is brought back into view before the no-data check.
            listView.setVisibility(View.VISIBLE);
            publishLayout.setVisibility(View.GONE);
            // No more rows: the pull-up labels switch to a no-more-data message and page is not
            // advanced, so the next pull-up requests the same page.
            if (publishBean.getList().getData() == null) {
                listView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
                listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
                listView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");
                listView.onRefreshComplete();
                return;
            }
        }

        // Appends to the list the page-1 adapter already reads; for example, 8 rows from page 2
        // added to 10 give 18 rows, and page becomes 3.
        if (page != 1) {
            listView.setVisibility(View.VISIBLE);
            publishLayout.setVisibility(View.GONE);
            tempList = publishBean.getList().getData();
            dataList.addAll(tempList);
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();//加载结束
            page += 1;
            return;
        }

        listView.setVisibility(View.VISIBLE);
        publishLayout.setVisibility(View.GONE);
        //获取数据
        dataList = publishBean.getList().getData();
        // Page 1 replaces dataList and builds a fresh adapter, dropping any rows loaded before.
        adapter = new MyPublishAdapter(dataList);
        listView.setAdapter(adapter);
        page += 1;
        listView.onRefreshComplete();//刷新
    }

    /**
     * 集成刷新和加载
     */
    private void setupRefresh() {
        //集成下拉刷新和上拉加载
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置下拉刷新显示的文字
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");
        //设置上拉加载更多显示文字
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        //创建刷新监听事件内部类对象
        listView.setOnRefreshListener(new SkillRefreshListener(this));
    }

    /**
     * 2.删除发布的信息
     */
    void deletePublish(final int position) {
        //1、获取请求
        OkHttpUtils
                .post()
                .addParams("id", publishId)
                .url("http://www.app.example/ipaa/index.php?g=home&m=Put_msg&a=deldata&id=" + publishId)
                .build()
                .connTimeOut(7 * 1000)
                .readTimeOut(7 * 1000)
                .writeTimeOut(7 * 1000)
                .execute(new SkillDeleteCallback(this, position));
    }

    /**
     * 1 已经发布的符合自己要求的列表适配器
     */
    class MyPublishAdapter extends BaseAdapter {
        /**
         * Gives anything holding this adapter, including the row listeners built in getView, a
         * reference to the outer fragment.
         */
        final SkillFragment fragment = SkillFragment.this;
        public MyPublishAdapter(List<MyPublishBean.ListBean.DataBean> dataList){
            if (SkillFragment.this.dataList == dataList) {

            }
        }

        @Override
        public int getCount() {
            // getCount, getItem and getView read the outer dataList field, so rows appended there
            // appear after notifyDataSetChanged.
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyPublishViewHolder holder = null;
            // A row is inflated only when no recycled view is offered; otherwise the holder comes
            // back from the tag.
            if (convertView == null) {
                holder = new MyPublishViewHolder();
                convertView = View.inflate(activity, R.layout.listview_mypublishr_item, null);
                holder.titleText = (TextView) convertView.findViewById(R.id.tv_mypublish_title);
                holder.descText = (TextView) convertView.findViewById(R.id.tv_mypublish_description1);
                holder.dateText = (TextView) convertView.findViewById(R.id.tv_mypublish_pubdate);
                holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_mypublish_delete);
                convertView.setTag(holder);
            } else {
                holder = (MyPublishViewHolder) convertView.getTag();
            }

            //获取数据设置控件内容
            holder.titleText.setText(dataList.get(position).getTitle());
            holder.descText.setText(dataList.get(position).getBrief());
            //日期过滤器
            holder.dateText.setText(DateUtils2.format(dataList.get(position).getPubdate()));
            // Set on every bind, so a recycled row shows the delete icon as well.
            holder.deleteIcon.setBackgroundResource(R.drawable.delete);

            // Listeners are created again on each bind, so a recycled row reports its current
            // position rather than the one it was first inflated for.
            holder.titleText.setOnClickListener(new SkillDetailClickListener(this, position));

            holder.descText.setOnClickListener(new SkillDetailWithTitleListener(this, position));

            holder.deleteIcon.setOnClickListener(new SkillDeleteClickListener(this, position));
            return convertView;
        }

        /**
         * Row views found once at inflation and kept in the row's tag.
         */
        class MyPublishViewHolder {
            TextView titleText;
            TextView descText;
            TextView dateText;
            ImageView deleteIcon;
        }
    }
}
