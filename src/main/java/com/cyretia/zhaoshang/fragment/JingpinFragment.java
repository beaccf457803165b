/*
 * Shows a paged list of results under four tabs, with pull-down and pull-up refresh. initData
 * wires the tabs, highlights the first tab and requests page 1 of type "sj". Each tab click
 * cancels pending requests, resets paging and requests page 1 of its own type. handleResponse
 * turns each response into list state: page 1 replaces the adapter, a later page is appended, and
 * pageNum advances only when a page brings data. pageNum and currentType are shared by loadData,
 * reloadByType and onClick.
 */
package com.cyretia.zhaoshang.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.adapter.DiscoverDataAdapter;
import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.cyretia.zhaoshang.bean.DiscoverDataBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Acts as the click listener for all four tabs.
 */
public class JingpinFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each tab is a TextView paired with an indicator view below it; only the indicator colour
     * marks the selection.
     */
    @ViewInject(R.id.tv_sj)
    private TextView sjTab;
    @ViewInject(R.id.v_sj)
    private View sjIndicator;
    @ViewInject(R.id.tv_lx)
    private TextView lxTab;
    @ViewInject(R.id.v_lx)
    private View lxIndicator;
    @ViewInject(R.id.tv_xjj)
    private TextView xjjTab;
    @ViewInject(R.id.v_xjj)
    private View xjjIndicator;
    @ViewInject(R.id.tv_xyq)
    private TextView xyqTab;
    @ViewInject(R.id.v_xyq)
    private View xyqIndicator;

    /**
     * listView and alertLayout both live in listContainer, and onClick rebuilds that container on
     * every tab switch.
     */
    @ViewInject(R.id.listview_jingpin)
    PullToRefreshListView listView;
    @ViewInject(R.id.ll_fx_alert)
    RelativeLayout alertLayout;
    @ViewInject(R.id.rl_listview)
    private RelativeLayout listContainer;

    @ViewInject(R.id.fx_error)
    ImageView errorView;

    /**
     * Holds the last parsed page; a null response leaves it at its previous value.
     */
    private DiscoverDataBean responseData;
    /**
     * The list the adapter reads: page 1 replaces it, and later pages are added to it.
     */
    private List<DiscoverDataBean.DataBean> items;
    DiscoverDataAdapter adapter;
    /**
     * The page number the next request asks for. It starts at 1, is incremented after each page
     * with data and goes back to 1 on a tab click. For example, after the first "sj" page loads it
     * is 2, so the next request asks for page=2.
     */
    int pageNum = 1;
    /**
     * Stays "" until initData or a tab click sets it.
     */
    private String currentType = "";

    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.fragment_jingpin, null);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        bindTabClicks();

        ((MainActivity) activity).showLoading();
        // The first indicator is highlighted before the request so the selection shows while
        // loading.
        selectTab(true, false, false, false);
        currentType = "sj";
        loadData(currentType);
        setupListView();

    }

    private void setupListView() {
        // BOTH enables pulling from the top and the bottom. Proxy (true, false) sets the header
        // labels and (false, true) sets the footer labels.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");

        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        // The listener gets this fragment.
        listView.setOnRefreshListener(new JingpinRefreshListener(this));
    }

    /**
     * Reloads the current type, or "jp" when none is set; any other value sends nothing. The
     * request uses the current pageNum, so it fetches the next page rather than page 1.
     */
    final void reloadByType() {
        switch (currentType) {
            case "":
                loadData("jp");
                break;
            case "sj":
                loadData(currentType);
                break;
            case "lx":
                loadData(currentType);
                break;
            case "xjj":
                loadData(currentType);
                break;
            case "xyq":
                loadData(currentType);
                break;
        }
    }

    /**
     * The query carries the type and pageNum with an empty cont; for example type "lx" with
     * pageNum 3 asks for type=lx&cont=&page=3. The tag lets onClick cancel the request.
     */
    final void loadData(String type){
        Log.e("JuheFragment", "url==" + "http://www.investment-portal.example/ipaa/index.php?g=home&m=Findzx&a=index&type=" + type + "&cont=&page=" + pageNum);
        OkHttpUtils
                .get()
                .url("http://www.investment-portal.example/ipaa/index.php?g=home&m=Findzx&a=index&type=" + type + "&cont=&page=" + pageNum)
                .tag(this)
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new JingpinDataCallback(this));
    }

    /**
     * Hides the loading overlay first; the rest depends on pageNum at the moment the response is
     * handled.
     */
    final void handleResponse(String response) {
        ((MainActivity) activity).hideLoading();
        if (null != response) {
            responseData = JsonUtil.fromJson(response, DiscoverDataBean.class);
        }
        // An empty first page hides the list, shows a non-clickable no-data image with a toast and
        // returns without advancing pageNum.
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
        // Appending relies on items and adapter having been created by an earlier page-1 response.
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
            items = responseData.getData();
            adapter = new DiscoverDataAdapter(activity, items);
            listView.setAdapter(adapter);
            listView.onRefreshComplete();
            pageNum += 1;
        }
    }


    /**
     * Registers this fragment for all four tabs; onClick tells them apart by view id.
     */
    private void bindTabClicks() {
        sjTab.setOnClickListener(this);
        lxTab.setOnClickListener(this);
        xjjTab.setOnClickListener(this);
        xyqTab.setOnClickListener(this);
    }

    private void setIndicatorColor(View view, boolean selected) {
        if (selected) {
            view.setBackgroundColor(getResources().getColor(R.color.software_textColor_selected));
        } else {
            view.setBackgroundColor(getResources().getColor(R.color.software_textColor_unselected));
        }
    }

    /**
     * The callers pass exactly one true value, so one indicator is coloured as selected.
     */
    private void selectTab(boolean sjSelected, boolean lxSelected, boolean xjjSelected, boolean xyqSelected) {
        setIndicatorColor(sjIndicator, sjSelected);
        setIndicatorColor(lxIndicator, lxSelected);
        setIndicatorColor(xjjIndicator, xjjSelected);
        setIndicatorColor(xyqIndicator, xyqSelected);
    }

    @Override
    public void onClick(View v) {
        // Pending requests tagged with this fragment are cancelled before the new tab's request is
        // sent.
        OkHttpUtils.getInstance().cancelTag(this);
        switch (v.getId()) {
            case R.id.tv_sj:
                selectTab(true, false, false, false);
                pageNum = 1;
                currentType = "sj";
                // The list is hidden until the new response arrives. The container is emptied and
                // refilled with the list first and the alert second, so the alert is drawn on top.
                // Each case below repeats these steps with its own type.
                listView.setVisibility(View.GONE);
                listContainer.removeAllViews();
                listContainer.addView(listView);
                listContainer.addView(alertLayout);
                loadData("sj");
                break;
            case R.id.tv_lx:
                selectTab(false, true, false, false);
                pageNum = 1;
                currentType = "lx";
                listView.setVisibility(View.GONE);
                listContainer.removeAllViews();
                listContainer.addView(listView);
                listContainer.addView(alertLayout);
                loadData("lx");
                break;
            case R.id.tv_xjj:
                selectTab(false, false, true, false);
                pageNum = 1;
                currentType = "xjj";
                listView.setVisibility(View.GONE);
                listContainer.removeAllViews();
                listContainer.addView(listView);
                listContainer.addView(alertLayout);
                loadData("xjj");
                break;
            case R.id.tv_xyq:
                selectTab(false, false, false, true);
                pageNum = 1;
                currentType = "xyq";
                listView.setVisibility(View.GONE);
                listContainer.removeAllViews();
                listContainer.addView(listView);
                listContainer.addView(alertLayout);
                loadData("xyq");
                break;
        }
    }
}
