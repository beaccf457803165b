/*
 * Shows a paged, pull-to-refresh list of search results for the keyword passed in the launching
 * intent's "data" extra, with the screen title taken from its "title" extra. initView2 sets labels
 * for both pull directions, calls showLoading and sends the first request. loadData builds a GET
 * URL from the keyword and the current pageNo and hands the response to a
 * CountryJoinDetailCallback constructed with this activity. The list, page and adapter fields are
 * package-visible, and the item, back, refresh and callback objects all receive this activity.
 * DataAdapter draws each DataBean with a title, a brief and a thumbnail, and prefers the image
 * loader's disk cache file when one exists.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.net.Uri;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CountryJoinSearchBean;
import com.cyretia.zhaoshang.util.CacheKeyUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.ViewInject;

/**
 * 市县内参搜索结果列表页面
 */
public class CountryJoinActivityDetial extends BaseActivity {
    private static final String TAG = "CountryJoinActivityDetial";
    @ViewInject(R.id.iv_zshd_detial)
    private ImageView backButton;
    @ViewInject(R.id.tv_zshd_title)
    private TextView titleText;
    @ViewInject(R.id.listview_pull)
    PullToRefreshListView listView;
    /**
     * The list the adapter reads on every getCount and getView call; initView2 creates it empty.
     */
    List<CountryJoinSearchBean.ListBean.DataBean> dataList;
    CountryJoinActivityDetial.DataAdapter adapter;
    /**
     * Created empty in initView2 together with dataList.
     */
    List<CountryJoinSearchBean.ListBean.DataBean> pendingList;
    /**
     * Starts at 1 and is sent as the pageno parameter of every request, so the first loadData call
     * asks for page 1.
     */
    int pageNo = 1;
    boolean loadMoreEnabled = true;
    @ViewInject(R.id.iv_zshdd_error)
    ImageView errorImage;
    @ViewInject(R.id.rl_zshdd_error)
    RelativeLayout errorLayout;
    Intent intent;
    private String keyword;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.business_partyactivity_detial;

    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new CountryJoinDetailItemListener(this));
        //返回按钮监听
        backButton.setOnClickListener(new CountryJoinDetailBackListener(this));

    }

    @Override
    protected void initView2() {
        // The search screen puts the trimmed keyword under "data" and a fixed list title under
        // "title".
        String title = getIntent().getStringExtra("title");
        titleText.setText(title);
        dataList = new ArrayList<>();
        pendingList = new ArrayList<>();
        keyword = getIntent().getStringExtra("data");

        // Mode.BOTH enables pulling at both ends; the proxy for (true, false) holds the header
        // labels for pull-down and (false, true) the footer labels for pull-up, so each group of
        // three labels applies only to its own end.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        // showLoading runs before the first request is sent.
        showLoading();
        loadData();
        //设置下拉刷新界面更新监听事件
        listView.setOnRefreshListener(new CountryJoinDetailRefreshListener(this));

    }


    final void loadData() {
        // The keyword is joined into the query string as given, with pageNo after it; keyword
        // "abc" on page 2 gives ...&qq=abc&pageno=2. Connect timeout is 3 s, write and read
        // timeouts 5 s each.
        OkHttpUtils.get().url("http://www.service.example/ipaa/index.php?g=home&m=Sxnc&a=select_data&qq=" +
                keyword + "&pageno=" + pageNo).build()
                .connTimeOut(3000)
                .writeTimeOut(5000)
                .readTimeOut(5000)
                .execute(new CountryJoinDetailCallback(this));
    }

    class DataAdapter extends BaseAdapter {
        /**
         * The constructor replaces the activity's dataList with the list it is given, so the
         * adapter and the activity then share that one list object.
         */
        public DataAdapter(List<CountryJoinSearchBean.ListBean.DataBean> dataList) {
            CountryJoinActivityDetial.this.dataList = dataList;
        }

        @Override
        public int getCount() {
            // The count is read from the activity's dataList field on each call, so it reflects
            // whatever list that field holds at the time.
            return dataList.size();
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
            CountryJoinActivityDetial.ItemHolder viewHolder;
            // A new row is inflated and its three child views are looked up only once; recycled
            // rows get them back from the tag.
            if (convertView == null) {
                viewHolder = new CountryJoinActivityDetial.ItemHolder();
                convertView = View.inflate(CountryJoinActivityDetial.this, R.layout.item_ppp, null);
                viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_ppp_img);
                viewHolder.title = (TextView) convertView.findViewById(R.id.tv_item_ppp_title);
                viewHolder.brief = (TextView) convertView.findViewById(R.id.tv_item_ppp_brief);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CountryJoinActivityDetial.ItemHolder) convertView.getTag();
            }
            CountryJoinSearchBean.ListBean.DataBean bean = dataList.get(position);
            viewHolder.title.setText(bean.getTitle());
            viewHolder.brief.setText(bean.getDescription1());
            viewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            // 显示图片
            ImageLoader loader = ImageLoader.getInstance();
            String litpic = "http://www.service.example" + bean.getLitpic();
            File imageFile = null;
            // Any exception from the disk cache lookup is printed and leaves imageFile null, so
            // the row falls back to loading over the network.
            try {
                imageFile = loader.getDiskCache().get(CacheKeyUtil.key(litpic));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If there is no cached file, or the cached file no longer exists, the loader fetches
            // the URL with the app's display options; otherwise the file path is set on the
            // ImageView directly and the loader is skipped.
            if (imageFile == null || !imageFile.exists()) {
                loader.displayImage(litpic, viewHolder.image, MyApp.instance.displayOptions);//第二个参数是一个普通的ImageView，注意！！！
            } else {
                viewHolder.image.setImageURI(Uri.parse(imageFile.getAbsolutePath()));
            }

            return convertView;
        }
    }

    /**
     * Holds the three child views of one row so getView does not look them up again.
     */
    class ItemHolder {
        TextView title;
        ImageView image;
        TextView brief;
    }

}
