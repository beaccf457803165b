/*
 * Shows one type of published entries, for the mid stored in app preferences, as a paged
 * pull-to-refresh list whose rows show title, brief, date and a delete button. initData fixes the
 * type ids, shows the host activity's loading indicator and calls fetchList, which passes the
 * reply to a ProjectLoadCallback holding this fragment. handleListResponse hides the indicator,
 * parses the reply and either builds the adapter for page 1 or appends a later page to dataList,
 * advancing page only when rows arrived. The host must be a MyPublishActivity, since both
 * indicator calls cast to it.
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

public class ProjectFragment extends BaseFragment {

    private static final String TAG = "PolicyFragment";

    @ViewInject(R.id.listview_my_publish)
    PullToRefreshListView listView;

    @ViewInject(R.id.ll_policy_alert)
    ImageView alertImage;

    /**
     * Last parsed reply, kept between calls, so a null response is handled with the previous
     * reply's data.
     */
    MyPublishBean publishBean;
    /**
     * Backing list for ProjectAdapter, which reads this field rather than its constructor
     * argument; page 1 replaces it and later pages append to it.
     */
    List<MyPublishBean.ListBean.DataBean> dataList;
    private List<MyPublishBean.ListBean.DataBean> pageItems;

    Intent intent;
    String itemId;
    JSONObject json;
    private String text;
    ProjectAdapter adapter;
    String secondTypeId;
    private String typeId;
    private int pageIndex = 1;
    @ViewInject(R.id.rl_fabu)
    RelativeLayout fabuLayout;

    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.fragment_my_publish, null);
        // Injection must follow the inflate so the @ViewInject fields point at views in this
        // layout before initData touches them.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        typeId = "410";
        secondTypeId = "201";
        ((MyPublishActivity)activity).showLoading();
        fetchList();
        initPullToRefresh();
    }

    /**
     * Next page number to request, starting at 1 and incremented only after a non-empty reply is
     * shown; e.g. the first load asks for page 1 and leaves page at 2 for the next pull-up.
     */
    int page = 1;
    //获取数据的方法
    final void fetchList() {
        // Asynchronous GET carrying the stored mid (empty when absent), typeId and page, with a 7
        // s connect and 10 s read/write timeout.
        OkHttpUtils.get()
                .url("http://www.portal.example/ipaa/index.php?g=home&m=Put_msg&a=msglist&mid="+MyApp.instance.preferences.getString("mid","")+"&typeid="+typeId+"&page=" + page)
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new ProjectLoadCallback(this));
    }


    /**
     * The value of page at call time decides whether the rows start a new list or extend the
     * current one.
     */
    void handleListResponse(String response) {
        ((MyPublishActivity)activity).hideLoading();
        if (response != null) {
            publishBean = JsonUtil.fromJson(response,MyPublishBean.class);
        }

        //没有得到数据
        if (1 == page) {
            // Empty first page: the list is hidden, the non-clickable empty-state layout with the
            // no-data image is shown and a toast appears; page stays 1.
            if (publishBean.getList().getData() == null) {
                listView.setVisibility(View.GONE);
                this.fabuLayout.setVisibility(View.VISIBLE);
                this.fabuLayout.setClickable(false);
                alertImage.setBackground(getResources().getDrawable(R.drawable.nodata));
                Toast.makeText(activity, "没有找到相关数据", Toast.LENGTH_SHORT).show();
                return;
            }
        }else {
            listView.setVisibility(View.VISIBLE);
            this.fabuLayout.setVisibility(View.GONE);
            // Empty later page: only the bottom labels change and page is not advanced, so the
            // next pull-up asks for the same page again.
            if (publishBean.getList().getData() == null) {
                listView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
                listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
                listView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");
                listView.onRefreshComplete();
                return;
            }

        }
        if (page != 1) {
            listView.setVisibility(View.VISIBLE);
            this.fabuLayout.setVisibility(View.GONE);
            pageItems = publishBean.getList().getData();
            // Appends into the list the adapter already reads, so notifyDataSetChanged is enough
            // to show the new rows.
            dataList.addAll(pageItems);
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            page++;

        } else {
            listView.setVisibility(View.VISIBLE);
            this.fabuLayout.setVisibility(View.GONE);
            // The first page replaces dataList and installs a fresh adapter instead of appending,
            // so earlier rows are dropped.
            dataList = publishBean.getList().getData();
            adapter = new ProjectAdapter(dataList);
            listView.setAdapter(adapter);
            page++;
            listView.onRefreshComplete();
        }

    }

    //刷新
    private void initPullToRefresh() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.getLoadingLayoutProxy(false, true).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("刷新中");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开刷新数据");

        // (false, true) selects the bottom loading layout; these labels are set after the three
        // above on the same proxy, so they are the ones it shows.
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");

        listView.setOnRefreshListener(new ProjectRefreshListener(this));


    }


    //删除的方法
    void deleteItem(final int position) {
        //网络请求
        OkHttpUtils.post()
                .addParams("id",itemId)
                .url("http://www.portal.example/ipaa/index.php?g=home&m=Put_msg&a=deldata&id="+itemId)
                .build()
                .connTimeOut(7000)
                .readTimeOut(7000)
                .writeTimeOut(7000)
                .execute(new ProjectDeleteCallback(this, position));
    }

    /**
     * The constructor argument is not stored, so the count and the rows always come from the
     * fragment's dataList field.
     */
    class ProjectAdapter extends BaseAdapter {
        final ProjectFragment fragment = ProjectFragment.this;

        public ProjectAdapter(List<MyPublishBean.ListBean.DataBean> data) {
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ProjectViewHolder holder = null;
            // Child views are looked up only for a new row; a recycled convertView reuses the
            // holder kept in its tag.
            if (convertView == null) {
                holder = new ProjectViewHolder();

                convertView = View.inflate(activity, R.layout.listview_mypublishr_item, null);

                holder.titleView = (TextView) convertView.findViewById(R.id.tv_mypublish_title);
                holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_mypublish_description1);
                holder.dateView = (TextView) convertView.findViewById(R.id.tv_mypublish_pubdate);
                holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_mypublish_delete);
                convertView.setTag(holder);
            } else {
                holder = (ProjectViewHolder) convertView.getTag();
            }


            holder.titleView.setText(dataList.get(position).getTitle());
            holder.descriptionView.setText(dataList.get(position).getBrief());
            holder.dateView.setText(DateUtils2.formatDate(dataList.get(position).getPubdate()));
            holder.deleteButton.setBackgroundResource(R.drawable.delete);

            // New listeners are made on every bind with the current position, so a recycled row
            // never keeps the position of the item it showed before.
            holder.titleView.setOnClickListener(new ProjectItemDetailClickListener(this, position));
            holder.descriptionView.setOnClickListener(new ProjectItemOpenListener(this, position));
            holder.deleteButton.setOnClickListener(new ProjectDeleteClickListener(this, position));

            return convertView;
        }

        class ProjectViewHolder {
            TextView titleView;
            TextView descriptionView;
            TextView dateView;
            ImageView deleteButton;
        }
    }

}
