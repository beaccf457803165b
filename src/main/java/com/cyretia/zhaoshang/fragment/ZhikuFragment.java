/*
 * Shows discovery content under four tabs, with a default zk list before any tab is tapped. The zj
 * tab shows an expert grid through ExpertAdapter; fa, qs, dy and zk use a list through
 * DiscoverDataAdapter. Both paths share one page counter, one items list and one discoverBean, and
 * every request is tagged with the fragment so a tab switch can cancel what is in flight. onClick
 * resets page, records type, rebuilds listContainer and starts the matching load. onGridLoaded or
 * onListLoaded then shows data, the no-data alert or the end-of-data footer.
 */
package com.cyretia.zhaoshang.fragment;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.adapter.DiscoverDataAdapter;
import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.cyretia.zhaoshang.bean.DiscoverDataBean;
import com.cyretia.zhaoshang.util.CacheKeyUtil;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.view.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ZhikuFragment extends BaseFragment implements View.OnClickListener{
    @ViewInject(R.id.tv_zj)
    private TextView zhuanjiaTab;
    @ViewInject(R.id.v_zj)
    private View zhuanjiaLine;

    @ViewInject(R.id.tv_fa)
    private TextView faTab;
    @ViewInject(R.id.v_fa)
    private View faLine;

    @ViewInject(R.id.tv_qs)
    private TextView qsTab;
    @ViewInject(R.id.v_qs)
    private View qsLine;

    @ViewInject(R.id.tv_dy)
    private TextView dyTab;
    @ViewInject(R.id.v_dy)
    private View dyLine;

    @ViewInject(R.id.listview_zhiku)
    PullToRefreshListView listView;
    @ViewInject(R.id.gridview_zhiku)
    PullToRefreshGridView gridView;
    @ViewInject(R.id.ll_fx_alert)
    RelativeLayout alertLayout;
    @ViewInject(R.id.fx_error)
    ImageView errorImage;
    @ViewInject(R.id.rl_listview)
    private RelativeLayout listContainer;

    private DiscoverDataBean discoverBean;
    List<DiscoverDataBean.DataBean> items;
    DiscoverDataAdapter listAdapter;
    private ExpertAdapter gridAdapter;
    /**
     * Shared by grid and list loads; onClick sets it back to 1 on each tab switch.
     */
    int page = 1;

    /**
     * The current tab type; the empty string stands for the default zk list, as reloadCurrentType
     * maps it.
     */
    private String type = "";

    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.fragment_zhiku,null);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        bindTabs();
        ((MainActivity)activity).showLoading();
        // Starts on the list for type zk at page 1; the grid stays hidden until the zj tab is
        // tapped.
        gridView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        loadList("zk");
        setupListRefresh();
        setupGridRefresh();
        gridView.setOnItemClickListener(new ZhikuItemClickListener(this));
    }

    private void setupGridRefresh() {
        // Header labels use the (true, false) proxy and footer labels the (false, true) proxy;
        // ZhikuGridRefreshListener is attached after the labels are set.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        gridView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        gridView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");
        gridView.getLoadingLayoutProxy(false,true).setPullLabel("上拉加载");
        gridView.getLoadingLayoutProxy(false,true).setRefreshingLabel("加载中");
        gridView.getLoadingLayoutProxy(false,true).setReleaseLabel("松开加载更多");
        gridView.setOnRefreshListener(new ZhikuGridRefreshListener(this));
    }

    private void setupListRefresh() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");
        listView.getLoadingLayoutProxy(false,true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false,true).setRefreshingLabel("加载中");
        listView.getLoadingLayoutProxy(false,true).setReleaseLabel("松开加载更多");
        listView.setOnRefreshListener(new ZhikuListRefreshListener(this));
    }

    /**
     * Re-requests the list for the current type, mapping "" to zk. Each case hides the grid and
     * shows the list first. page is used as it stands, so the caller sets it beforehand.
     */
    final void reloadCurrentType(){
        switch (type){
            case "":
                gridView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                loadList("zk");
                break;
            case "fa":
                gridView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                loadList("fa");
                break;
            case "qs":
                gridView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                loadList("qs");
                break;
            case "dy":
                gridView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                loadList("dy");
                break;
        }
    }

    final void loadGrid(String type){
        // tag(this) lets onClick drop this request with cancelTag(this) on a tab switch, so a late
        // answer for the old tab is not applied.
        String url = "http://www.portal.example/ipaa/index.php?g=home&m=Findzx&a=index&type="+type+"&cont=&page="+page;
        OkHttpUtils.get().url(url).tag(this).build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new ZhikuCallback(this));
    }

    /**
     * Null data on page 1 hides the grid and shows the alert, which is also set non-clickable.
     * Null data on a later page keeps the grid and switches its footer to end-of-data labels.
     */
    final void onGridLoaded(String response){
        ((MainActivity)activity).hideLoading();
        if (response != null) {
            discoverBean = JsonUtil.parseJson(response, DiscoverDataBean.class);
        }
        if (page == 1) {//没有找到相关数据
            if (discoverBean.getData() == null) {
                gridView.setVisibility(View.GONE);
                alertLayout.setVisibility(View.VISIBLE);
                alertLayout.setClickable(false);
                errorImage.setBackground(getResources().getDrawable(R.drawable.nodata));
                Toast.makeText(activity, "没有找到相关数据", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (discoverBean.getData() == null){
            gridView.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
            gridView.getLoadingLayoutProxy(false,true).setPullLabel("没有更多数据了");
            gridView.getLoadingLayoutProxy(false,true).setRefreshingLabel("没有更多数据了");
            gridView.getLoadingLayoutProxy(false,true).setReleaseLabel("加载数据");
            gridView.onRefreshComplete();
            return;
        }
        // Later pages append to the shared items and notify gridAdapter. The first page replaces
        // items and wraps the new list in a fresh ExpertAdapter.
        if (page != 1) {
            gridView.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
            List<DiscoverDataBean.DataBean> data = discoverBean.getData();
            items.addAll(data);
            gridAdapter.notifyDataSetChanged();
            gridView.onRefreshComplete();
            page++;
        } else {
            gridView.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
            items = discoverBean.getData();
            gridAdapter = new ExpertAdapter();
            gridView.setAdapter(gridAdapter);
            gridView.onRefreshComplete();
            page++;
            Log.e("ZhikuFragment","listBeans"+items.size());
        }
    }

    final void loadList(String type){
        // Builds the same request as loadGrid and differs only in the callback it passes.
        String url = "http://www.portal.example/ipaa/index.php?g=home&m=Findzx&a=index&type="+type+"&cont=&page="+page;
        Log.e("JuheFragment","url=="+url);
        OkHttpUtils.get().url(url).tag(this).build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new ZhikuDataCallback(this));
    }

    /**
     * Null data on page 1 hides the list and shows the alert with a toast. Null data on a later
     * page keeps the list and ends paging through the footer labels.
     */
    final void onListLoaded(String response){
        ((MainActivity)activity).hideLoading();
        if (response != null) {
            discoverBean = JsonUtil.parseJson(response, DiscoverDataBean.class);
        }
        if (page == 1) {//没有找到相关数据
            if (discoverBean.getData() == null) {
                listView.setVisibility(View.GONE);
                alertLayout.setVisibility(View.VISIBLE);
                errorImage.setBackground(getResources().getDrawable(R.drawable.nodata));
                Toast.makeText(activity, "没有找到相关数据", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (discoverBean.getData() == null){
            listView.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
            listView.getLoadingLayoutProxy(false,true).setPullLabel("没有更多数据了");
            listView.getLoadingLayoutProxy(false,true).setRefreshingLabel("没有更多数据了");
            listView.getLoadingLayoutProxy(false,true).setReleaseLabel("加载数据");
            listView.onRefreshComplete();
            return;
        }
        // Example: on tab fa, page 1 returns data and page becomes 2. A pull-up then requests
        // page=2 of fa, and the new items go to the end of items.
        if (page != 1) {
            listView.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
            List<DiscoverDataBean.DataBean> data = discoverBean.getData();
            items.addAll(data);
            listAdapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            page++;
        } else {
            listView.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
            items = discoverBean.getData();
            // A new DiscoverDataAdapter is built because items now refers to a newly parsed list.
            listAdapter = new DiscoverDataAdapter(activity, items);
            listView.setAdapter(listAdapter);
            listView.onRefreshComplete();
            page++;
        }
    }

    private void bindTabs() {
        zhuanjiaTab.setOnClickListener(this);
        faTab.setOnClickListener(this);
        qsTab.setOnClickListener(this);
        dyTab.setOnClickListener(this);
    }

    /**
     * Colors a tab's underline view with the selected or unselected color resource.
     */
    private void setTabSelected(View view, boolean selected){
        if (selected){
            view.setBackgroundColor(getResources().getColor(R.color.software_textColor_selected));
        }else {
            view.setBackgroundColor(getResources().getColor(R.color.software_textColor_unselected));
        }
    }

    /**
     * Each call from onClick passes exactly one true, so exactly one underline is highlighted.
     */
    private void selectTab(boolean isZJ,boolean isFA,boolean isQS,boolean isDY){
        setTabSelected(zhuanjiaLine, isZJ);
        setTabSelected(faLine, isFA);
        setTabSelected(qsLine, isQS);
        setTabSelected(dyLine, isDY);
    }


    @Override
    public void onClick(View v) {
        // Cancels every request tagged with this fragment before a new tab loads, so an answer for
        // the previous tab cannot mix into the new items or page count.
        OkHttpUtils.getInstance().cancelTag(this);
        switch (v.getId()){
            case R.id.tv_zj:
                // Both views stay hidden until the response makes the chosen one visible. The
                // container is emptied and refilled with the needed view and then alertLayout,
                // which as the later child is drawn above it.
                gridView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                selectTab(true, false, false, false);
                // Resetting page to 1 sends the coming response down the first-page branch, which
                // replaces items and builds a fresh adapter.
                page=1;
                type= "zj";
                listContainer.removeAllViews();
                listContainer.addView(gridView);
                listContainer.addView(alertLayout);
                loadGrid("zj");
                break;
            case R.id.tv_fa:
                gridView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                selectTab(false, true, false, false);
                page=1;
                type= "fa";
                listContainer.removeAllViews();
                listContainer.addView(listView);
                listContainer.addView(alertLayout);
                loadList("fa");
                break;
            case R.id.tv_qs:
                gridView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                selectTab(false, false, true, false);
                page=1;
                type= "qs";
                listContainer.removeAllViews();
                listContainer.addView(listView);
                listContainer.addView(alertLayout);
                loadList("qs");
                break;
            case R.id.tv_dy:
                gridView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                selectTab(false, false, false, true);
                page=1;
                type= "dy";
                listContainer.removeAllViews();
                listContainer.addView(listView);
                listContainer.addView(alertLayout);
                loadList("dy");
                break;
        }
    }

    /**
     * Stored in the grid cell's tag; holds the round avatar image and the name text.
     */
    private static class ExpertHolder{
        RoundImageView image;
        TextView name;
    }

    /**
     * Reads the fragment's items directly, so it reflects whatever onGridLoaded last put there.
     */
    class ExpertAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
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
            ExpertHolder holder;
            if (convertView == null){
                convertView = View.inflate(activity, R.layout.gridview_item_zhuanjia, null);
                holder = new ExpertHolder();
                holder.image = (RoundImageView) convertView.findViewById(R.id.gd_image);
                holder.name = (TextView) convertView.findViewById(R.id.gd_name);
                convertView.setTag(holder);
            }else {
                holder = (ExpertHolder) convertView.getTag();
            }
            DiscoverDataBean.DataBean dataBean = items.get(position);
            // The title is shown as the card name. The image URL is the litpic path appended to
            // the site host, and the same URL keys the disk cache.
            holder.name.setText(dataBean.getTitle());
            ImageLoader imageLoader = ImageLoader.getInstance();
            String url = "http://www.portal.example"+dataBean.getLitpic();
            File cachedFile = null;

            // A lookup failure is logged and treated as a cache miss.
            try {
                cachedFile = imageLoader.getDiskCache().get(CacheKeyUtil.toKey(url));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // use the disk-cached image when present, otherwise load it from the network
            if (cachedFile == null || !cachedFile.exists()) {
                // MyApp.instance.displayOptions supplies the shared display settings for the
                // network load.
                imageLoader.displayImage(url, holder.image, MyApp.instance.displayOptions);
            } else {
                holder.image.setImageURI(Uri.parse(cachedFile.getAbsolutePath()));
            }

            return convertView;
        }
    }
}
