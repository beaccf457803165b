/*
 * Shows a paged image grid from the same endpoint with type xh, and supports both pull-down and
 * pull-up. initData shows the MainActivity loading indicator, requests the current page and
 * installs the refresh and item-click listeners. onDataLoaded hides the indicator, parses the JSON
 * into DiscoverDataBean and then shows the no-data alert, marks the end of data, or replaces or
 * extends items. The inner adapter reads items directly, so items, adapter and page are the state
 * that loading and display share.
 */
package com.cyretia.zhaoshang.fragment;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.cyretia.zhaoshang.bean.DiscoverDataBean;
import com.cyretia.zhaoshang.util.CacheKeyUtil;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class XiehuiFragment extends BaseFragment {
    @ViewInject(R.id.gridview_sxh)
    PullToRefreshGridView gridView;
    @ViewInject(R.id.ll_fx_alert)
    RelativeLayout alertLayout;
    @ViewInject(R.id.fx_error)
    ImageView errorImage;

    private DiscoverDataBean discoverBean;
    /**
     * The list the adapter reads: a first page replaces it and later pages are appended to it.
     */
    List<DiscoverDataBean.DataBean> items;
    XiehuiImageAdapter adapter;
    /**
     * The next page to request; it starts at 1 and grows only after a response with data.
     */
    int page = 1;

    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.fragment_shangxiehui,null);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        ((MainActivity)activity).showLoading();
        loadData();
        setupPullToRefresh();
        gridView.setOnItemClickListener(new XiehuiItemClickListener(this));
    }

    private void setupPullToRefresh() {
        // BOTH enables header and footer separately. The proxy (true, false) addresses the
        // pull-down header and (false, true) the pull-up footer.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        gridView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        gridView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");
        gridView.getLoadingLayoutProxy(false,true).setPullLabel("上拉加载");
        gridView.getLoadingLayoutProxy(false,true).setRefreshingLabel("加载中");
        gridView.getLoadingLayoutProxy(false,true).setReleaseLabel("松开加载更多");
        gridView.setOnRefreshListener(new XiehuiRefreshListener(this));
    }

    /**
     * Reads page when called, so whoever sets page beforehand decides which page is fetched.
     */
    final void loadData(){
        String url = "http://www.portal.example/ipaa/index.php?g=home&m=Findzx&a=index&type=xh&cont=&page="+page;
        OkHttpUtils.get().url(url).build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new XiehuiCallback(this));
    }

    /**
     * Null data on page 1 hides the grid and shows the alert with a toast. Null data on a later
     * page keeps the grid visible and turns the footer labels into an end-of-data message.
     */
    final void onDataLoaded(String response){
        ((MainActivity)activity).hideLoading();
        if (response != null) {
            discoverBean = JsonUtil.parseJson(response, DiscoverDataBean.class);
        }
        if (page == 1) {//没有找到相关数据
            if (discoverBean.getData() == null) {
                gridView.setVisibility(View.GONE);
                alertLayout.setVisibility(View.VISIBLE);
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
        // Example: page 1 returns 10 items and page becomes 2. The next pull-up fetches page=2,
        // appends its items to the same list and sets page to 3.
        if (page != 1) {
            gridView.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
            List<DiscoverDataBean.DataBean> data = discoverBean.getData();
            items.addAll(data);
            adapter.notifyDataSetChanged();
            gridView.onRefreshComplete();
            page++;
        } else {
            gridView.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
            items = discoverBean.getData();
            // A new adapter is created on each first-page load because items now refers to a
            // different list object.
            adapter = new XiehuiImageAdapter();
            gridView.setAdapter(adapter);
            gridView.onRefreshComplete();
            page++;
            Log.e("ZhikuFragment","listBeans"+items.size());
        }
    }

    /**
     * Stored in the cell's tag so that recycled cells skip findViewById.
     */
    private static class ImageHolder{
        ImageView image;
    }

    class XiehuiImageAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * getItem and getItemId return placeholders; getView reads each position's data straight
         * from items.
         */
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
            ImageHolder holder;
            if (convertView == null){
                convertView = View.inflate(activity, R.layout.gridview_item_sxh, null);
                holder = new ImageHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.gd_sxh_image);
                convertView.setTag(holder);
            }else {
                holder = (ImageHolder) convertView.getTag();
            }
            DiscoverDataBean.DataBean dataBean = items.get(position);

            ImageLoader imageLoader = ImageLoader.getInstance();
            // The litpic path is appended to the site host to form the absolute URL, and the same
            // string, passed through CacheKeyUtil.toKey, keys the disk-cache lookup.
            String url = "http://www.portal.example"+dataBean.getLitpic();

            File cachedFile = null;

            // Any failure in the cache lookup is logged and treated as a miss, so the image comes
            // from the network.
            try {
                cachedFile = imageLoader.getDiskCache().get(CacheKeyUtil.toKey(url));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // use the disk-cached image when present, otherwise load it from the network
            if (cachedFile == null || !cachedFile.exists()) {
                imageLoader.displayImage(url, holder.image, MyApp.instance.displayOptions);
            } else {
                // Cancelling first stops a network load still bound to this recycled ImageView
                // from later overwriting the cached image.
                imageLoader.cancelDisplayTask(holder.image);
                holder.image.setImageURI(Uri.parse(cachedFile.getAbsolutePath()));
            }

            return convertView;
        }
    }
}
