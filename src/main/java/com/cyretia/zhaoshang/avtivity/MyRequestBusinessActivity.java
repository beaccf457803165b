/*
 * Lists the user's commissions page by page. requestList fetches the page held in page, and
 * RequestBusinessCallback receives the reply. handleListResponse builds the list and adapter on
 * page 1 or appends later pages, then advances page. Pulls in both directions go to
 * RequestBusinessRefreshListener. The context menu's delete entry posts deleteId, and the adapter
 * reads dataList directly, so the rows always match the list.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.MyRequestBusinessBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 我的委托：分页列表，下拉刷新、上拉加载，长按删除，点击查看详情
 */
public class MyRequestBusinessActivity extends BaseActivity {

    //返回
    @ViewInject(R.id.iv_my_request_back)
    private ImageView backButton;
    //pullToRefresh控件
    @ViewInject(R.id.lv_my_request)
    PullToRefreshListView listView;
    //提示图片
    @ViewInject(R.id.iv_my_request_alert)
    ImageView emptyImage;
    @ViewInject(R.id.rl_my_request_loading)
    RelativeLayout loadingLayout;
    //内容
    List<MyRequestBusinessBean.ListBean> dataList;
    RequestListAdapter adapter;
    //页码
    int page = 1;
    //长按选中的条目
    int selectedPosition;
    /**
     * Sent as the id parameter when the delete menu item is chosen; whatever it holds at that
     * moment is what gets deleted.
     */
    String deleteId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_request_business;
    }

    @Override
    protected void beforeInit() {

    }

    @Override
    protected void initListener() {
        //关闭界面
        backButton.setOnClickListener(new RequestBusinessFinishListener(this));
        //下拉刷新
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Mode BOTH lets this one listener receive both pull-down and pull-up gestures.
        listView.setOnRefreshListener(new RequestBusinessRefreshListener(this));
    }

    @Override
    protected void initView2() {
        // Labels come in pairs of proxies: (true, false) is the header shown when pulling down,
        // and (false, true) is the footer for pulling up.
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");

        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        showLoading();
        requestList();
    }

    /**
     * 加载我的委托列表
     */
    void requestList() {
        // mid comes from preferences and falls back to empty, and page picks which slice the
        // server returns. The connection waits up to 7 s, and reads and writes up to 10 s.
        OkHttpUtils
                .get()
                .url("http://www.app.example/ipaa/index.php?g=home&m=Entrust&a=my_entrust&mid=" + prefs.getString("mid", "") + "&page=" + page)
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new RequestBusinessCallback(this));
    }

    /**
     * page 是下一次要请求的页码，只有显示了数据才加一
     */
    void handleListResponse(String response) {
        hideLoading();
        loadingLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        MyRequestBusinessBean bean = JsonUtil.fromJson(response, MyRequestBusinessBean.class);
        // One flag covers every no-data case: an unparsable reply, a status other than "ok", a
        // missing list or zero rows.
        boolean empty = bean == null || !"ok".equals(bean.getStatus()) || bean.getList() == null || bean.getList().size() == 0;
        if (page == 1) {
            // There is nothing on the first page, so the list is hidden, the placeholder shows the
            // no-data picture, page stays 1 and the refresh spinner is stopped.
            if (empty) {
                Toast.makeText(this, "没有找到相关数据", Toast.LENGTH_SHORT).show();
                listView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                emptyImage.setBackground(getResources().getDrawable(R.drawable.nodata));
                // 没有数据时点击提示图不重试
                loadingLayout.setClickable(false);
                listView.onRefreshComplete();
                return;
            }
            // Replaces the list and adapter outright, so a page-1 reply always starts a fresh
            // list.
            dataList = bean.getList();
            adapter = new RequestListAdapter(this);
            listView.setAdapter(adapter);
        } else {
            // An empty later page rewrites the footer labels to say there is no more. page is not
            // raised, so the next pull-up asks for the same page again.
            if (empty) {
                listView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
                listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
                listView.getLoadingLayoutProxy(false, true).setReleaseLabel("没有更多数据了");
                listView.onRefreshComplete();
                return;
            }
            // Relies on an earlier page-1 reply having set dataList and adapter.
            dataList.addAll(bean.getList());
            adapter.notifyDataSetChanged();
        }
        // Example: page 1 returns 10 rows and page becomes 2; page 2 returns 5, which are
        // appended, and page becomes 3.
        page++;
        listView.onRefreshComplete();
    }

    /**
     * 长按菜单“删除”（item id 2）：删除 deleteId 对应的委托
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only item id 2 is handled: it shows the overlay and posts deleteId to the delete
        // endpoint, and DeleteRequestCallback receives the reply; other ids fall through to the
        // default handling.
        if (item.getItemId() == 2) {
            showLoading();
            OkHttpUtils
                    .post()
                    .url("http://www.app.example/ipaa/index.php?g=home&m=Entrust&a=del_entrust&mid=" + prefs.getString("mid", ""))
                    .addParams("id", deleteId)
                    .build()
                    .connTimeOut(7000)
                    .readTimeOut(10000)
                    .writeTimeOut(10000)
                    .execute(new DeleteRequestCallback(this));
            return true;
        }
        return super.onContextItemSelected(item);
    }

    class RequestListAdapter extends BaseAdapter {
        final MyRequestBusinessActivity activity;

        RequestListAdapter(MyRequestBusinessActivity activity) {
            this.activity = activity;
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
            View item = convertView;
            // A recycled row is reused, and a new row is inflated only when none is offered.
            if (item == null) {
                item = View.inflate(activity, R.layout.item_my_request, null);
            }
            MyRequestBusinessBean.ListBean bean = dataList.get(position);
            ((TextView) item.findViewById(R.id.tv_request_title)).setText(bean.getWttitle());
            ((TextView) item.findViewById(R.id.tv_request_type)).setText(bean.getWttype());
            ((TextView) item.findViewById(R.id.tv_request_time)).setText(bean.getAddtime());
            // Listeners are set on every bind, so a recycled row carries the current position
            // rather than the one it was first built for.
            item.setOnClickListener(new RequestBusinessItemClickListener(this, position));
            item.setOnCreateContextMenuListener(new ContextMenuCreateListener(this, position));
            return item;
        }
    }
}
