/*
 * Shows one category of entries as a paged pull-to-refresh grid of images. initData shows the host
 * MainActivity's loading indicator, calls fetchList and attaches the refresh and item-click
 * listeners; fetchList sends the current page and hands the reply to a ShangxiehuiDataCallback
 * holding this fragment. handleListResponse hides the indicator, parses the reply and either
 * installs a GridAdapter for page 1 or appends a later page to dataList, advancing page only when
 * rows arrived.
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

public class ShangxiehuiFragment extends BaseFragment {

    @ViewInject(R.id.gridview_sxh)
    PullToRefreshGridView gridView;

    @ViewInject(R.id.ll_fx_alert)
    RelativeLayout alertLayout;
    /**
     * Last parsed reply, kept between calls, so a null response is handled with the previous
     * reply's data.
     */
    private DiscoverDataBean dataBean;

    /**
     * Cells shown by GridAdapter, which reads this field directly; page 1 replaces it and later
     * pages append to it.
     */
    List<DiscoverDataBean.DataBean> dataList;

    GridAdapter adapter;

    @ViewInject(R.id.fx_error)
    ImageView errorImage;

    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.fragment_shangxiehui, null);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        ((MainActivity)activity).showLoading();
        fetchList();
        initPullToRefresh();
        gridView.setOnItemClickListener(new ShangxiehuiItemClickListener(this));
    }

    //刷新
    private void initPullToRefresh() {
        gridView.setMode(PullToRefreshBase.Mode.BOTH);

        gridView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        gridView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        gridView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");

        gridView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        gridView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        gridView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");

        gridView.setOnRefreshListener(new ShangxiehuiRefreshListener(this));
    }

    /**
     * Next page to request, starting at 1; e.g. after page 1 is shown, page is 2 and the next
     * pull-up asks for page 2.
     */
    int page = 1;

    final void fetchList() {
        // Asynchronous GET with page as the last query parameter, and a 7 s connect and 10 s
        // read/write timeout.
        OkHttpUtils.get()
                .url("http://www.portal.example/ipaa/index.php?g=home&m=Findzx&a=index&type=sh&cont=&page=" + page)
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new ShangxiehuiDataCallback(this));

    }


    final void handleListResponse(String response) {
        ((MainActivity)activity).hideLoading();
        if (response != null) {
            dataBean = JsonUtil.fromJson(response,DiscoverDataBean.class);
        }
        if (page == 1) {
            // Empty first page: the grid is hidden, the non-clickable alert layout with the
            // no-data image is shown and a toast appears; page stays 1.
            if (dataBean.getData() == null) {
                gridView.setVisibility(View.GONE);
                alertLayout.setVisibility(View.VISIBLE);
                this.alertLayout.setClickable(false);
                errorImage.setBackground(getResources().getDrawable(R.drawable.nodata));
                Toast.makeText(activity, "没有找到相关数据", Toast.LENGTH_SHORT).show();
                return;
            }
        }else {
            // Empty later page: the grid stays visible, the bottom labels change and page is kept,
            // so the next pull-up retries the same page.
            if (dataBean.getData() == null) {
                gridView.setVisibility(View.VISIBLE);
                alertLayout.setVisibility(View.GONE);
                gridView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
                gridView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
                gridView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");
                gridView.onRefreshComplete();
                return;
            }
        }
        if (page != 1) {
            gridView.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
            List<DiscoverDataBean.DataBean> data = dataBean.getData();
            // Appends to the list the adapter reads, so notifyDataSetChanged shows the new cells.
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
            gridView.onRefreshComplete();
            page++;

        } else {
            gridView.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
            // Page 1 replaces dataList and sets a new adapter, dropping earlier cells.
            dataList = dataBean.getData();
            adapter = new GridAdapter();
            gridView.setAdapter(adapter);
            gridView.onRefreshComplete();
            page++;
            Log.e("ZhikuFragment", "listBeans" + dataList.size());
        }
    }

    /**
     * Adapter over the fragment's dataList; getItem returns null and getItemId 0, so cells are
     * only found by position.
     */
    class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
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
            GridViewHolder holder = null;

            // Inflates the cell and caches its image view only when no recycled view is offered.
            if (convertView == null) {
                convertView = View.inflate(activity,R.layout.gridview_item_sxh,null);
                holder = new GridViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.gd_sxh_image);
                convertView.setTag(holder);
            } else {
                holder = (GridViewHolder) convertView.getTag();
            }

            DiscoverDataBean.DataBean dataBean = dataList.get(position);

            final ImageLoader imageLoader = ImageLoader.getInstance();
            // litpic is appended to the host to form both the download URL and the cache lookup
            // key.
            String picUrl = "http://www.portal.example" + dataBean.getLitpic();

            File file = null ;
            // A disk cache lookup that throws is printed and treated as a miss.
            try {
                file = imageLoader
                        .getDiskCache()
                        .get(CacheKeyUtil.getCacheKey(picUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On a cache miss, the image is downloaded through ImageLoader with the app's shared
            // options; on a hit, the cached file is loaded by path.
            if (file == null || !file.exists()) {
                imageLoader.displayImage(picUrl, holder.imageView, MyApp.instance.displayOptions);
            } else {
                holder.imageView.setImageURI(Uri.parse(file.getAbsolutePath()));
            }
            return convertView;
        }
    }

    /**
     * Static because it needs no reference to the fragment; it only holds the cell's image view.
     */
    private static class GridViewHolder{
        ImageView imageView;
    }
}
