/*
 * Shows a paged, pull-to-refresh list of results for the keyword in the launching intent's "data"
 * extra, with the title taken from its "title" extra. initView2 sets labels for both pull
 * directions, calls showLoading and requests the first page. loadData sends the keyword as the
 * cont parameter and pageNo as the page parameter, then hands the response to a
 * DiscoverDetailCallback constructed with this activity. The item, back and refresh listeners also
 * receive this activity and can reach its package-visible list, page and adapter fields.
 * DataAdapter fills each row with a title, a type name and a formatted publish date through
 * bindItem.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.DiscoverDataBean;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.ViewInject;

public class DiscoverActivityDetial extends BaseActivity {
    private static final String TAG = "DiscoverActivityDetial";
    @ViewInject(R.id.iv_zshd_detial)
    private ImageView backButton;
    @ViewInject(R.id.tv_zshd_title)
    private TextView titleText;
    @ViewInject(R.id.listview_pull)
    PullToRefreshListView listView;
    /**
     * The list the adapter reads; initView2 creates it empty.
     */
    List<DiscoverDataBean.DataBean> dataList;
    DiscoverActivityDetial.DataAdapter adapter;
    /**
     * Created empty in initView2 together with dataList.
     */
    List<DiscoverDataBean.DataBean> pendingList;
    /**
     * Starts at 1 and is sent as the page parameter of every request.
     */
    int pageNo = 1;
    @ViewInject(R.id.iv_zshdd_error)
    ImageView errorImage;
    @ViewInject(R.id.rl_zshdd_error)
    RelativeLayout errorLayout;
    Intent intent;
    String keyword;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.business_partyactivity_detial;

    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new DiscoverDetailItemListener(this));
        //返回按钮监听
        backButton.setOnClickListener(new DiscoverDetailBackListener(this));

    }

    @Override
    protected void initView2() {
        String title = getIntent().getStringExtra("title");
        titleText.setText(title);
        dataList = new ArrayList<>();
        pendingList = new ArrayList<>();
        keyword = getIntent().getStringExtra("data");

        // Mode.BOTH enables pulling at both ends; (true, false) sets the header labels for
        // pull-down and (false, true) sets the footer labels for pull-up.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        showLoading();
        loadData();
        //设置下拉刷新界面更新监听事件
        listView.setOnRefreshListener(new DiscoverDetailRefreshListener(this));

    }

    final void loadData() {
        // The keyword is joined into the URL as given; keyword "abc" on page 1 gives
        // ...&cont=abc&page=1. Connect timeout is 3 s, write and read timeouts 5 s each.
        OkHttpUtils.get().url("http://www.service.example/ipaa/index.php?g=home&m=Findzx&a=search&cont=" +
                keyword + "&page=" + pageNo).build()
                .connTimeOut(3000)
                .writeTimeOut(5000)
                .readTimeOut(5000)
                .execute(new DiscoverDetailCallback(this));
    }

    public class DataAdapter extends BaseAdapter {
        /**
         * The constructor replaces the activity's dataList with the given list, so the adapter and
         * the activity share one list object.
         */
        public DataAdapter(List<DiscoverDataBean.DataBean> dataList) {
            DiscoverActivityDetial.this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the bean at the position, and the position itself serves as the item id.
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            // The row layout is inflated and its three text views are looked up once; recycled
            // rows get them back from the tag.
            if (convertView == null) {
                convertView = View.inflate(DiscoverActivityDetial.this, R.layout.item_discover_data, null);
                holder = new ItemHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_discover_title);
                holder.typeView = (TextView) convertView.findViewById(R.id.tv_discover_type);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_discover_time);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            DiscoverDataBean.DataBean bean = dataList.get(position);
            bindItem(bean, holder.titleView, holder.typeView, holder.timeView);
            return convertView;
        }
    }

    /**
     * Binding is kept apart from view reuse, so getView only chooses the holder; the raw pubdate
     * is passed through DateUtils2.format before it is shown.
     */
    private void bindItem(DiscoverDataBean.DataBean bean, TextView titleView, TextView typeView, TextView timeView) {
        titleView.setText(bean.getTitle());
        typeView.setText(bean.getTypename());
        timeView.setText(DateUtils2.format(bean.getPubdate()));
    }


    /**
     * Static, so holders keep no reference to the activity; they only cache the three text views
     * of one row.
     */
    private static class ItemHolder {

        private TextView titleView;
        private TextView typeView;
        private TextView timeView;
    }
}
