/*
 * Shows a paged list of aggregated items with four tabs, one of which shows a separate
 * recommendation list. initData requests page 1 of "jh" without selecting a tab. The "zx", "zc"
 * and "pp" tabs request paged data handled by handleResponse: page 1 replaces the adapter and
 * later pages are appended. The "tj" tab swaps the pull-to-refresh list out of the container for
 * the recommendation ListView, loaded by loadTuijian and drawn by TuijianAdapter. Every tab click
 * cancels this fragment's pending requests and resets pageNum to 1.
 */
package com.cyretia.zhaoshang.fragment;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.adapter.DiscoverDataAdapter;
import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.cyretia.zhaoshang.bean.DiscoverDataBean;
import com.cyretia.zhaoshang.bean.DiscoverTuijianBean;
import com.cyretia.zhaoshang.util.CacheKeyUtil;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 招商聚合界面
 */
public class JuheFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tab TextViews paired with indicator views; the indicator colour marks which tab is selected.
     */
    @ViewInject(R.id.tv_tj)
    private TextView tjTab;
    @ViewInject(R.id.v_tj)
    private View tjIndicator;
    @ViewInject(R.id.tv_zx)
    private TextView zxTab;
    @ViewInject(R.id.v_zx)
    private View zxIndicator;
    @ViewInject(R.id.tv_zc)
    private TextView zcTab;
    @ViewInject(R.id.v_zc)
    private View zcIndicator;
    @ViewInject(R.id.tv_pp)
    private TextView ppTab;
    @ViewInject(R.id.v_pp)
    private View ppIndicator;


    /**
     * The paged list used by every tab except "tj".
     */
    @ViewInject(R.id.listview_juhe)
    PullToRefreshListView listView;
    /**
     * The recommendation list; only the "tj" tab puts it into listContainer.
     */
    @ViewInject(R.id.listview_tuijian)
    ListView tuijianListView;
    @ViewInject(R.id.ll_fx_alert)
    RelativeLayout alertLayout;
    @ViewInject(R.id.fx_error)
    ImageView errorView;
    @ViewInject(R.id.rl_listview)
    private RelativeLayout listContainer;

    private DiscoverDataBean responseData;
    private List<DiscoverDataBean.DataBean> items;
    DiscoverDataAdapter adapter;

    /**
     * The last parsed recommendation response; a null response keeps the previous value.
     */
    private DiscoverTuijianBean tuijianData;
    /**
     * Read by TuijianAdapter on every call.
     */
    List<DiscoverTuijianBean.DataBean> tuijianItems;

    /**
     * The page number the next paged request asks for. It starts at 1, is incremented after each
     * page with data and goes back to 1 on a tab click.
     */
    int pageNum = 1;
    /**
     * Stays "" after initData, even though "jh" is loaded; reloadByType later turns "" into "jh".
     */
    private String currentType = "";

    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.fragment_juhe, null);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        bindTabClicks();

        ((MainActivity) activity).showLoading();

        // The paged list starts visible and the recommendation list hidden.
        listView.setVisibility(View.VISIBLE);
        tuijianListView.setVisibility(View.GONE);
        // The first load is "jh" with no tab highlighted.
        loadData("jh");
        setupListView();

    }


    private void setupListView() {
        // BOTH enables pull-down and pull-up. Proxy (true, false) sets the header labels and
        // (false, true) sets the footer labels.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");

        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        listView.setOnRefreshListener(new JuheRefreshListener(this));
    }

    /**
     * Reloads the current type at the current pageNum, so it fetches the next page. "" becomes
     * "jh" and is stored. "tj" and any other value fall through every case and send nothing.
     */
    final void reloadByType() {
        switch (currentType) {
            case "":
                currentType = "jh";
                loadData(currentType);
                break;
            case "jh":
                loadData(currentType);
                break;
            case "zx":
                currentType = "zx";
                loadData(currentType);
                break;
            case "zc":
                currentType = "zc";
                loadData(currentType);
                break;
            case "pp":
                currentType = "pp";
                loadData(currentType);
                break;
        }
    }

    /**
     * Builds the query from type and pageNum, for example type=zc&cont=&page=2. The tag lets
     * onClick cancel the request, and the callback also receives the type.
     */
    final void loadData(String type) {
        Log.e("JuheFragment", "url==" + "http://www.investment-portal.example/ipaa/index.php?g=home&m=Findzx&a=index&type=" + type + "&cont=&page=" + pageNum);
        OkHttpUtils
                .get()
                .url("http://www.investment-portal.example/ipaa/index.php?g=home&m=Findzx&a=index&type=" + type + "&cont=&page=" + pageNum)
                .tag(this)
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new JuheDataCallback(this,type));
    }

    /**
     * Hides the loading overlay, then parses the response when it is non-null; otherwise the
     * previous responseData is used.
     */
    final void handleResponse(String response) {
        ((MainActivity) activity).hideLoading();
        if (null != response) {
            responseData = JsonUtil.fromJson(response, DiscoverDataBean.class);
        }
        // An empty first page shows the non-clickable no-data image and a toast and returns
        // without advancing pageNum.
        if (pageNum == 1) {
            if (responseData.getData() == null) {
                listView.setVisibility(View.GONE);
                alertLayout.setVisibility(View.VISIBLE);
                alertLayout.setClickable(false);
                errorView.setBackground(getResources().getDrawable(R.drawable.nodata));
                Toast.makeText(activity, "没有找到相关数据", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (responseData.getData() == null) {
            listView.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
            listView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
            listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
            listView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");
            listView.onRefreshComplete();
            return;
        }
        // Appending needs items and adapter from an earlier page-1 response.
        if (pageNum != 1) {
            listView.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
            List<DiscoverDataBean.DataBean> data = responseData.getData();
            items.addAll(data);
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            pageNum += 1;
        } else {
            listView.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            items = responseData.getData();
            adapter = new DiscoverDataAdapter(activity, items);
            listView.setAdapter(adapter);
            listView.onRefreshComplete();
            pageNum += 1;
        }
    }


    /**
     * All four tabs share this fragment as listener; onClick tells them apart by view id.
     */
    private void bindTabClicks() {
        tjTab.setOnClickListener(this);
        zxTab.setOnClickListener(this);
        zcTab.setOnClickListener(this);
        ppTab.setOnClickListener(this);
    }

    private void setIndicatorColor(View view, boolean selected) {
        if (selected) {
            view.setBackgroundColor(getResources().getColor(R.color.software_textColor_selected));
        } else {
            view.setBackgroundColor(getResources().getColor(R.color.software_textColor_unselected));
        }
    }

    /**
     * Callers pass exactly one true value, so one indicator shows as selected.
     */
    private void selectTab(boolean tjSelected, boolean zxSelected, boolean zcSelected, boolean ppSelected) {
        setIndicatorColor(tjIndicator, tjSelected);
        setIndicatorColor(zxIndicator, zxSelected);
        setIndicatorColor(zcIndicator, zcSelected);
        setIndicatorColor(ppIndicator, ppSelected);
    }

    @Override
    public void onClick(View v) {
        // Cancels pending requests tagged with this fragment before starting the new tab's
        // request.
        OkHttpUtils.getInstance().cancelTag(this);
        switch (v.getId()) {
            case R.id.tv_tj:
                selectTab(true, false, false, false);
                pageNum = 1;
                currentType = "tj";
                // Both lists are hidden until data arrives. The container is rebuilt with the
                // recommendation list and the alert only, so the paged list leaves the view tree
                // while this tab is shown.
                listView.setVisibility(View.GONE);
                tuijianListView.setVisibility(View.GONE);
                listContainer.removeAllViews();
                listContainer.addView(tuijianListView);
                listContainer.addView(alertLayout);
                loadTuijian();
                break;
            case R.id.tv_zx:
                selectTab(false, true, false, false);
                pageNum = 1;
                currentType = "zx";
                // The container is rebuilt with the paged list first and the alert on top; "zc"
                // and "pp" repeat these steps with their own type.
                listView.setVisibility(View.GONE);
                tuijianListView.setVisibility(View.GONE);
                listContainer.removeAllViews();
                listContainer.addView(listView);
                listContainer.addView(alertLayout);
                loadData("zx");
                break;
            case R.id.tv_zc:
                selectTab(false, false, true, false);
                pageNum = 1;
                currentType = "zc";
                listView.setVisibility(View.GONE);
                tuijianListView.setVisibility(View.GONE);
                listContainer.removeAllViews();
                listContainer.addView(listView);
                listContainer.addView(alertLayout);
                loadData("zc");
                break;
            case R.id.tv_pp:
                selectTab(false, false, false, true);
                pageNum = 1;
                currentType = "pp";
                listView.setVisibility(View.GONE);
                tuijianListView.setVisibility(View.GONE);
                listContainer.removeAllViews();
                listContainer.addView(listView);
                listContainer.addView(alertLayout);
                loadData("pp");
                break;
        }
    }

    /**
     * Requests the "recom" type with no page parameter, so recommendations never page; the
     * response goes to JuheErrorCallback with this fragment.
     */
    final void loadTuijian(){
        OkHttpUtils
                .get()
                .url("http://www.investment-portal.example/ipaa/index.php?g=home&m=Findzx&a=index&type=recom")
                .tag(this)
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new JuheErrorCallback(this));
    }

    /**
     * When the response has data, hides the alert, shows the recommendation list and attaches a
     * new adapter. With no data nothing changes, so both lists stay hidden from the tab click.
     */
    final void handleTuijianResponse(String response){
        ((MainActivity) activity).hideLoading();
        if (null != response) {
            tuijianData = JsonUtil.fromJson(response, DiscoverTuijianBean.class);
        }
        if (tuijianData.getData()!=null) {
            alertLayout.setVisibility(View.GONE);
            tuijianListView.setVisibility(View.VISIBLE);
            tuijianItems = tuijianData.getData();
            TuijianAdapter tuijianAdapter = new TuijianAdapter();
            tuijianListView.setAdapter(tuijianAdapter);
        }
    }

    /**
     * Reads tuijianItems from the enclosing fragment on every call instead of keeping its own
     * copy.
     */
    class TuijianAdapter extends BaseAdapter {
        final JuheFragment fragment = JuheFragment.this;

        private LayoutInflater inflater;

        public TuijianAdapter() {
            // The inflater comes from the fragment's activity, so it must be attached when the
            // adapter is built.
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            // A null list gives zero rows, so getView is never called for it.
            return tuijianItems !=null ? tuijianItems.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return tuijianItems != null ? tuijianItems.get(position) : null;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int i, View contentView, ViewGroup viewGroup) {
            DiscoverTuijianBean.DataBean data = (DiscoverTuijianBean.DataBean) getItem(i);
            ViewHolder viewHolder;
            // Inflates a row only when no recycled view is given and caches its child views in the
            // tag; recycled rows skip the lookups.
            if (contentView == null) {
                viewHolder = new ViewHolder();
                contentView = inflater.inflate(R.layout.item_tuijian_item, viewGroup, false);
                viewHolder.nameView = (TextView) contentView.findViewById(R.id.tv_tuijian_tname);
                viewHolder.titleView = (TextView) contentView.findViewById(R.id.tv_tuijian_title);
                viewHolder.timeView = (TextView) contentView.findViewById(R.id.tv_tuijian_time);
                viewHolder.logoView = (ImageView) contentView.findViewById(R.id.iv_tuijian_logo);
                // Logs only when a row is first inflated, not when a recycled row is rebound.
                Log.e("Tuijian","标题==" + data.getTname());
                contentView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) contentView.getTag();
            }

            viewHolder.nameView.setText(data.getTname());
            viewHolder.titleView.setText(data.getTitle());
            viewHolder.timeView.setText(DateUtils2.formatDate(data.getPubdate()));

            // 优先使用磁盘缓存中的图片，没有时再通过网络加载
            ImageLoader imageLoader = ImageLoader.getInstance();
            // The image path from the item is appended to the site origin to form an absolute URL.
            String htpath = "http://www.investment-portal.example" + data.getLitpic();
            File imgCacheFile = null;
            try {
                // Looks up the image loader's disk cache using the key CacheKeyUtil builds from
                // the URL; any exception leaves the file null, which falls back to the network.
                imgCacheFile = imageLoader.getDiskCache().get(CacheKeyUtil.generateKey(htpath));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With no cached file, or one that was deleted, the image loader fetches the image
            // using the app's shared display options; otherwise the image is set straight from the
            // local file.
            if (imgCacheFile == null || !imgCacheFile.exists()) {
                imageLoader.displayImage(htpath, viewHolder.logoView, MyApp.instance.displayOptions);
            } else {
                viewHolder.logoView.setImageURI(Uri.parse(imgCacheFile.getAbsolutePath()));
            }

            // A new listener is set on every bind, so a recycled row always points at its current
            // position.
            contentView.setOnClickListener(new JuheItemClickListener(this, i));

            return contentView;
        }
    }
    /**
     * Static, so a holder keeps no reference to the fragment; it only caches one row's child
     * views.
     */
    static class ViewHolder {
        /**
         * 名称
         */
        TextView nameView;
        /**
         * 标题
         */
        TextView titleView;
        /**
         * 时间
         */
        TextView timeView;
        /**
         * 图标
         */
        ImageView logoView;
    }
}
