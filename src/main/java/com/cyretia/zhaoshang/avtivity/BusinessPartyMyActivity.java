/*
 * Lists the current user's submitted activity requests in a pull-to-refresh list that supports
 * both pulling down and pulling up. initView2 shows the loading view and requests the page held in
 * page for the stored mid. MyActivityCallback handles the response with this activity, and
 * MyActivityRefreshListener handles both gestures. MyActivityAdapter draws rows from items and
 * picks bindItemFull or bindItemBrief based on each item's tyid.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.ActivityResult;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class BusinessPartyMyActivity extends BaseActivity {

    //返回
    @ViewInject(R.id.iv_activity_back) private ImageView backButton;
    //pullToRefresh控件
    @ViewInject(R.id.lv_activity) PullToRefreshListView listView;
    //提示
    @ViewInject(R.id.ll_alert) ImageView alertImage;
    @ViewInject(R.id.rl_hdzx_loading) RelativeLayout loadingLayout;
    //内容
    List<ActivityResult.ListBean.DataBean> items;
    List<ActivityResult.ListBean.DataBean> allItems;

    MyActivityAdapter adapter;
    //页码
    int page =1;
    @Override
    protected int getLayoutId() {
        return R.layout.business_party_myactivity;
    }

    @Override
    protected void beforeInit() {

    }

    @Override
    protected void initView2() {
        //下拉刷新
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        showLoading();
        loadList();

        //设置下拉刷新和标签、数据加载监听
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");

        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        listView.setOnRefreshListener(new MyActivityRefreshListener(this));

    }

    @Override
    protected void initListener() {
        //关闭界面
        backButton.setOnClickListener(new MyActivityBackListener(this));
    }

    final void loadList() {
        Log.i("BusineMyActivity", "mid"+prefs.getString("mid", ""));

        // The mid comes from the stored preferences, or is empty if absent, and the page is
        // appended as the page parameter; with page 1 the URL ends in &page=1.
        String url = "http://www.service.example/ipaa/index.php?g=home&m=Huodong&a=alldata&mid=" + prefs.getString("mid", "")+"&page="+page;
        Log.e("BusinessPartyActivity",url);
        // Uses 5 s timeouts for connect, read and write.
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .connTimeOut(5000)
                .readTimeOut(5000)
                .writeTimeOut(5000)
                .execute(new MyActivityCallback(this));
    }
    /**
     * 填写全部字段，包括主办单位
     */
    private void bindItemFull(
            ActivityResult.ListBean.DataBean item,
            TextView activeOrder,
            TextView compName,
            TextView mName,
            TextView mobilePhone,
            TextView addTime
    ) {
        activeOrder.setText(item.getActiveorder());
        compName.setText(item.getCompname());
        mName.setText(item.getMname());
        mobilePhone.setText(item.getMobilephone());
        addTime.setText(item.getAddtime());
    }

    /**
     * 填写除主办单位外的字段
     */
    private void bindItemBrief(
            ActivityResult.ListBean.DataBean item,
            TextView activeOrder,
            TextView mName,
            TextView mobilePhone,
            TextView addTime
    ) {
        activeOrder.setText(item.getActiveorder());
        mName.setText(item.getMname());
        mobilePhone.setText(item.getMobilephone());
        addTime.setText(item.getAddtime());
    }

    public class MyActivityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return (items.size());
        }
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = convertView;
            MyActivityHolder holder;
            // The row is inflated and its five text views stored in a holder tag only when no view
            // is being recycled.
            if (item == null) {
                item = View.inflate(BusinessPartyMyActivity.this, R.layout.item_activity_list, null);
                holder = new MyActivityHolder();
                holder.typeView = (TextView) item.findViewById(R.id.tv_party_type);
                holder.hostView = (TextView) item.findViewById(R.id.tv_party_host);
                holder.hostNameView = (TextView) item.findViewById(R.id.tv_party_hostname);
                holder.phoneView = (TextView) item.findViewById(R.id.tv_party_phone);
                holder.timeView = (TextView) item.findViewById(R.id.tv_party_time);
                item.setTag(holder);
            } else {
                holder = (MyActivityHolder) item.getTag();
            }
            //类型为2285时显示主办单位
            Log.i("fbOne",""+items.size());
            Log.i("fbOne",items.get(position).getTyid().toString());
            // tyid is compared as a string, so only the exact text 2285 takes the full branch.
            if (items.get(position).getTyid().equals("2285")){
                bindItemFull(items.get(position),holder.typeView,holder.hostView,holder.hostNameView,holder.phoneView,holder.timeView);
            } else {
                // A recycled row may still show the host from an earlier full row, and
                // bindItemBrief does not touch the host view, so it is cleared first.
                holder.hostView.setText("");
                bindItemBrief(items.get(position),holder.typeView,holder.hostNameView,holder.phoneView,holder.timeView);
            }
            Log.i("BusineMyActivity","数据返回"+items.get(position).getCompname());
            return item;
        }
    }

    /**
     * Holds the five row text views between getView calls.
     */
    private static class MyActivityHolder {
        private TextView typeView;
        private TextView hostView;
        private TextView hostNameView;
        private TextView phoneView;
        private TextView timeView;
    }
}
