/*
 * Shows a paged, pull-to-refresh list of company names for one category, with an optional industry
 * filter picked from a drop-down popup. initView2 builds the base request URL from the intent
 * extras and loads the first page. loadPage appends the industry id and the current page counter,
 * and hands the request to a MapListCallback; response text is processed by handleCyResponse. Page
 * 1 replaces the list and its adapter, later pages append to it, and page advances only after a
 * page with data. Tapping the type label builds the popup and sends a second request for the
 * industry list of the same category.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.MapCyBean;
import com.cyretia.zhaoshang.bean.MapHyBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.xutils.view.annotation.ViewInject;

/**
 * 地图页面的企业列表Activity
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class MapListActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.iv_back_map_list)
    private ImageView backButton;
    @ViewInject(R.id.tv_map_list)
    private TextView titleView;
    // Set once in initView2 from the cyid and cid extras. loadPage appends hyid and page to it, so
    // it must exist before the first load.
    private String url;//总的请求url
    private String categoryId;

    private MapCyBean cyResult;
    // Backing list for CyListAdapter. It is replaced when page 1 loads and appended to on later
    // pages, so it stays null until a first page with data arrives.
    List<MapCyBean.DataBean> dataList;
    JSONArray jsonArray;

    @ViewInject(R.id.rl_map_list_error)
    RelativeLayout errorLayout;


    @ViewInject(R.id.rl_listview_business)
    RelativeLayout businessLayout;

    @ViewInject(R.id.tv_map_type)
    TextView typeView;

    @ViewInject(R.id.listview_business)
    PullToRefreshListView listView;

    PopupWindow popupWindow;
    ListView popupListView;

    // Industry filter sent as hyid. It starts empty, so the first request carries an empty hyid
    // parameter.
    String hyId = "";
    ArrayList<MapHyBean> hyList;
    MapHyBean selectedHy;
    private String selectedId;

    private String sortType;
    private boolean loading = true;
    // Next page number to request, starting at 1. A load that returns no data leaves it unchanged,
    // so the following pull asks for the same page again.
    int page = 1;


    private CyListAdapter cyAdapter;
    Handler handler = new AdapterHandler(MapListActivity.this);
    int index = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_list;
    }

    @Override
    protected void beforeInit() {
    }

    @Override
    protected void initView2() {

        sortType = "default";
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String cyid = intent.getStringExtra("cyid");
        categoryId = intent.getStringExtra("cid");
        // categoryId is kept in a field because loadHyList reuses it for the industry request.
        url = "http://www.server.example/ipaa/index.php?g=home&m=Invest_map&a=comlist&cyid=" + cyid + "&cid=" + categoryId;
        titleView.setText(title);

        // The loading view shown here is hidden at the start of handleCyResponse.
        showLoading();
        loadPage(hyId);

        listView.setOnItemClickListener(new MapItemClickListener(MapListActivity.this));
        setupRefresh();
    }

    // Builds the query from url, hyid and page; for example, hyid "" and page 1 give a query
    // ending in &hyid=&page=1. The connect timeout is 7 s and the read and write timeouts are 10
    // s. The callback is built with this activity and the same hyid.
    void loadPage(String hyid) {
        OkHttpUtils.get().url(url + "&hyid=" + hyid + "&page=" + page).build().connTimeOut(7 * 1000)
                .readTimeOut(10 * 1000).writeTimeOut(10 * 1000).execute(
                new MapListCallback(MapListActivity.this,hyid));
    }

    // Hides the loading view first, so it also disappears for a null response, which otherwise
    // changes nothing. A response is parsed into cyResult and routed on page. On page 1, null data
    // hides the list and shows a toast. On a later page, null data relabels the pull-up footer and
    // ends the refresh without advancing page.
    final void handleCyResponse(String response) {
        hideLoading();
        if (null != response) {
            cyResult = JsonUtil.parse(response, MapCyBean.class);
            if (1 == page) {
                if (null == cyResult.getData()) {
                    businessLayout.setVisibility(View.GONE);
                    Toast.makeText(this, "没有找到相关数据", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {

                if (null == cyResult.getData()) {
                    // These footer labels replace the ones setupRefresh set and stay in place
                    // until something sets them again.
                    listView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
                    listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
                    listView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");
                    listView.onRefreshComplete();

                    return;
                }

            }

            // Later pages add to the same list object the adapter reads, so notifyDataSetChanged
            // is enough. For example, after page 2 is appended, page becomes 3.
            if (page != 1) {
                List<MapCyBean.DataBean> tempLists = cyResult.getData();
                dataList.addAll(tempLists);
                cyAdapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                page++;

            } else {
                businessLayout.setVisibility(View.VISIBLE);

                // Page 1 brings a new list and a new adapter, which drops any pages loaded
                // earlier.
                dataList = cyResult.getData();
                cyAdapter = new CyListAdapter(dataList);
                listView.setAdapter(cyAdapter);
                page++;
                listView.onRefreshComplete();


            }
        }
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        typeView.setOnClickListener(this);
    }


    private void setupRefresh() {
        // Mode BOTH turns on both the pull-down header and the pull-up footer.
        // getLoadingLayoutProxy(true, false) addresses the header and (false, true) the footer.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");



        listView.setOnRefreshListener(new MapRefreshListener(MapListActivity.this));

    }


    // Rows come from the activity's dataList field, not from the constructor argument. Rebinding
    // dataList therefore changes what this adapter shows.
    class CyListAdapter extends BaseAdapter {

        public CyListAdapter(List<MapCyBean.DataBean> tag) {

            if (dataList == tag) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A row is inflated only when no recycled view is offered. The holder is stored as the
            // view's tag so that recycled rows get theirs back.
            if (convertView == null) {

                holder = new ViewHolder();

                convertView = View.inflate(context, R.layout.country_item, null);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }
            // The label is looked up on every call and then filled with the company name at this
            // position.
            holder.label = (TextView) convertView.findViewById(R.id.tv_show);
            holder.label.setText(dataList.get(position).getCompname());
            return convertView;
        }
    }


    @Override
    public void onClick(View v) {
        // The back icon closes the screen. The type label toggles the industry popup: it is
        // dismissed if it is showing, otherwise a new one is built.
        switch (v.getId()) {
            case R.id.iv_back_map_list:
                finish();
                break;
            case R.id.tv_map_type:

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        showPopup((TextView) v);
                    }
                }
                break;
        }
    }



    // Builds a new popup on each call, as wide as the clicked label and as tall as its content. It
    // is touchable and focusable and has a translucent dark background.
    private void showPopup(TextView v) {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popview_item,
                null);
        popupListView = (ListView) ((View) view).findViewById(R.id.popup_listview);
        popupWindow = new PopupWindow((View) view, v.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new MapTouchListener2(this));
        popupWindow.setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();

        // This horizontal offset is measured from the label's left edge. For example, a 1080 px
        // screen and a 400 px popup give offx = 540 - 200 = 340.
        int offx = screenWidth / 2 - popupWindow.getWidth() / 2;

        popupWindow.showAsDropDown(v, offx, 0);
        // 加载弹窗列表数据
        loadHyList();
    }

    // Fetches the industry list for categoryId with 7 s connect, read and write timeouts. The
    // result is delivered to an HyListCallback built with this activity.
    private void loadHyList() {
        OkHttpUtils.get().url("http://www.server.example/ipaa/index.php?g=home&m=Invest_map&a=allhy&cid=" + categoryId)
                .build().connTimeOut(7 * 1000).readTimeOut(7 * 1000).writeTimeOut(7 * 1000)
                .execute(new HyListCallback(MapListActivity.this));
    }



    // Used by both adapters in this activity. It holds the single label that each row shows.
    static class ViewHolder {
        TextView label;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    // Lists hyList entries by their ename. Each label gets its own HyItemClickListener that
    // carries the row position.
    class HyPopupAdapter extends BaseAdapter {
        final MapListActivity activity = MapListActivity.this;

        @Override
        public int getCount() {
            // hyList must be set before this adapter is attached, since the count reads its size.
            return hyList.size();
        }

        @Override
        public Object getItem(int position) {
            return hyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.listview_business_selector, null);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.label = (TextView) convertView.findViewById(R.id.tv_popup_item);

            holder.label.setText(hyList.get(position).getEname());
            holder.label.setOnClickListener(new HyItemClickListener(HyPopupAdapter.this,position));
            return convertView;
        }

    }


}
