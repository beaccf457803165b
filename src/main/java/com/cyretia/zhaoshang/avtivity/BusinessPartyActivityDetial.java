/*
 * Shows the activities matching a keyword passed in as the "data" intent extra: initView2 stores
 * the keyword, sets up a pull-down-only refresh list, requests the matches once and registers a
 * refresh listener. The response is handled by DetailDataCallback, which gets this activity.
 * DetailAdapter draws each row by calling bindItem. The adapter's constructor replaces the
 * activity's items list with the one it is given, so the adapter and the activity read the same
 * list. Item clicks and the close icon go to listener classes that also receive this activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.Activity_search;
import com.cyretia.zhaoshang.util.CacheKeyUtil;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 招商活动详情页
 */
public class BusinessPartyActivityDetial extends BaseActivity {

    private static final String TAG="BusinessPartyDetial";
    /**
     * Shared image loader instance; bindItem uses it both for the disk-cache lookup and for
     * network display.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private String savedValue;
    /**
     * 列表
     */
    @ViewInject(R.id.listview_pull)
    PullToRefreshListView listView;
    /*
    item数据
     */
    List<Activity_search.ListBean.ListBeanData> items;
    List<Activity_search.ListBean.ListBeanData> cachedItems;
    DetailAdapter adapter;
    /*
    关闭activity
     */
    @ViewInject(R.id.iv_zshd_detial) private ImageView detailIcon;
    //失败提示图片
    @ViewInject(R.id.iv_zshdd_error) ImageView errorImage;
    //传入Intent
    Intent intent;
    //key
    private String activityKey;
    //失败提示
    @ViewInject(R.id.rl_zshdd_error) RelativeLayout errorLayout;
    //加载状态
    boolean firstLoad=true;

    @Override
    protected int getLayoutId() {
        return R.layout.business_partyactivity_detial;
    }

    @Override
    protected void beforeInit() {
    }

    @Override
    protected void initView2() {
        //从上一级搜索页接收到一个关键字
        items=new ArrayList<>();
        cachedItems=new ArrayList<>();
        // Must be read before loadList runs, since the request URL is built from it; if the extra
        // is missing the value is null and the URL ends in the text null.
        activityKey=getIntent().getStringExtra("data");
        //设置下拉刷新模式和标签
        listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        // The proxy for (true, false) covers only the pull-down header, which matches the
        // PULL_DOWN_TO_REFRESH mode set above.
        listView.getLoadingLayoutProxy(true,false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true,false).setRefreshingLabel("刷新中");
        listView.getLoadingLayoutProxy(true,false).setReleaseLabel("松开刷新数据");
        //发送get请求获取数据
        loadList();
        // Registered after the first loadList call, so the initial load does not go through the
        // refresh listener.
        listView.setOnRefreshListener(new DetailRefreshListener(this));
    }

    /**
     * get请求,加载活动数据的list集合
     */
    final void loadList() {
        // Sends a GET with the keyword appended as-is as the qq query parameter, with a 3 s
        // connect timeout and 5 s write and read timeouts; DetailDataCallback receives the
        // response together with this activity.
        OkHttpUtils
                .get()
                .url("http://www.service.example/ipaa/index.php?g=home&m=Huodong&a=hd_like_list&qq=" + activityKey)
                .build()
                .connTimeOut(3000)
                .writeTimeOut(5000)
                .readTimeOut(5000)
                .execute(new DetailDataCallback(this));
    }

        /**
         * 加载item里的资源
         */
        private void bindItem(
                Activity_search.ListBean.ListBeanData item,
                ImageView i,
                TextView t,
                TextView p) {
            //从本地缓存中查找图片
            File file = null;
            // Looks for the item's picture in the loader's disk cache under the key CacheKeyUtil
            // derives from the picture path; any exception is printed and leaves file null, so the
            // code falls back to the network.
            try {
                file = imageLoader.getDiskCache().get(
                        CacheKeyUtil.getKey(item.getLitpic()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null result or a cached file that no longer exists both load the picture from the
            // server, by prefixing the host to the relative litpic path.
            if (file == null || !file.exists()) {
                //缓存没有，就显示网络图片
                imageLoader.displayImage("http://www.service.example" + item.getLitpic(), i, MyApp.instance.displayOptions);

            } else {
                //如果缓存了图片，就加载缓存中的图片
                i.setImageURI(Uri.parse(file.getAbsolutePath()));
            }
            t.setText(item.getTitle());
            // The publication date is formatted through DateUtils2 before display.
            p.setText(DateUtils2.formatDate(item.getPubdate()));
        }

        /**
         * 加载item数据的adapter
         */
        public class DetailAdapter extends BaseAdapter {
            public DetailAdapter(List<Activity_search.ListBean.ListBeanData> items) {
                // Assigns the list to the activity's field rather than keeping its own copy, so
                // getCount, getItem and getView all read whatever list the activity currently
                // holds.
                BusinessPartyActivityDetial.this.items = items;
            }
            @Override
            public int getCount() {
                return items.size();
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
            public View getView(final int position, View convertView, ViewGroup parent) {
                View item = convertView;
                final DetailHolder holder;
                // The row layout is inflated and its three views stored in a DetailHolder tag only
                // when no view is being recycled; recycled rows reuse that holder, and bindItem
                // overwrites the image, title and time, so no old data stays.
                if (item == null) {
                    item = View.inflate(BusinessPartyActivityDetial.this, R.layout.item_zshd_detial, null);
                    holder = new DetailHolder();
                    holder.imageView = (ImageView) item.findViewById(R.id.im_zshd_one);
                    holder.titleView = (TextView) item.findViewById(R.id.title_zshd_one);
                    holder.timeView = (TextView) item.findViewById(R.id.time_zshd_one);
                    item.setTag(holder);
                } else {
                    holder = (DetailHolder) item.getTag();
                }
                bindItem(items.get(position), holder.imageView, holder.titleView, holder.timeView);
                return item;
            }
        }

        /**
         * Caches a row's image, title and time views so getView does not repeat the findViewById
         * calls.
         */
        private static class DetailHolder {
            private ImageView imageView;
            private TextView titleView;
            private TextView timeView;
        }

    @Override
    protected void initListener() {
        //设置监听
        listView.setOnItemClickListener(new DetailItemClickListener(this));
        detailIcon.setOnClickListener(new DetailCloseClickListener(this));
    }
}
