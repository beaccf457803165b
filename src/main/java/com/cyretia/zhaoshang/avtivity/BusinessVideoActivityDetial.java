/*
 * Shows video search results for the keyword in the "data" extra, under the heading from the
 * "title" extra, in a list that can be pulled at both ends. loadData asks for the page held in
 * pageNo and sends the reply to VideoDetailCallback; pulls go to VideoDetailRefreshListener. Both
 * receive this activity, and the paging fields and result lists are package-visible. VideoAdapter
 * takes over dataList when constructed, and each row hands its position to VideoItemClickListener.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.VideoSelectBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 招商视频搜索结果列表页面
 */
public class BusinessVideoActivityDetial extends BaseActivity {
    @ViewInject(R.id.iv_zshd_detial)
    private ImageView backButton;
    @ViewInject(R.id.tv_zshd_title)
    private TextView titleText;
    @ViewInject(R.id.listview_pull)
    PullToRefreshListView listView;
    @ViewInject(R.id.rl_zshdd_error)
    RelativeLayout errorLayout;
    @ViewInject(R.id.iv_zshdd_error)
    ImageView errorImage;
    VideoSelectBean selectBean;
    List<VideoSelectBean.ListBean.SelectDatalistBean> selectList;
    List<VideoSelectBean.ListBean.SelectDatalistBean> dataList;
    VideoAdapter adapter;
    /**
     * Page number sent with each request, starting at 1.
     */
    int pageNo = 1;
    boolean hasMoreData = true;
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
        backButton.setOnClickListener(new VideoDetailBackListener(this));
    }

    @Override
    protected void initView2() {
        titleText.setText(getIntent().getStringExtra("title"));
        // The keyword is read once here and reused for every page request.
        keyword = getIntent().getStringExtra("data");
        // BOTH enables pull-down at the top and pull-up at the bottom; proxy (true, false) labels
        // the header and (false, true) the footer.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        listView.setOnRefreshListener(new VideoDetailRefreshListener(this));
        // The first page is requested right away, with the loading indicator shown.
        showLoading();
        loadData();
    }

    final void loadData() {
        // 3000 ms connect and 5000 ms read and write timeouts, shorter than the 7000 and 10000 ms
        // used by the other screens here.
        OkHttpUtils.get().url("http://www.portal.example/ipaa/index.php?g=home&m=All_list&a=video_select&typeid=1654&qq=" +
                keyword + "&pageno=" + pageNo).build()
                .connTimeOut(3000)
                .writeTimeOut(5000)
                .readTimeOut(5000)
                .execute(new VideoDetailCallback(this));
    }

    /**
     * The constructor points the activity's dataList at the given list, so building an adapter
     * also changes what the activity holds.
     */
    class VideoAdapter extends BaseAdapter {
        /**
         * Gives helpers that receive this adapter, such as the row click listener, access to the
         * enclosing activity.
         */
        final BusinessVideoActivityDetial activity = BusinessVideoActivityDetial.this;

        VideoAdapter(List<VideoSelectBean.ListBean.SelectDatalistBean> list) {
            dataList = list;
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
            ItemHolder holder;
            // Rows are recycled: a row is inflated only when convertView is null, and otherwise
            // the holder stored in its tag is reused.
            if (convertView == null) {
                convertView = View.inflate(BusinessVideoActivityDetial.this, R.layout.item_video_search, null);
                holder = new ItemHolder();
                holder.title = (TextView) convertView.findViewById(R.id.tv_video_title);
                holder.detail = (TextView) convertView.findViewById(R.id.tv_video_detial);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            holder.title.setText(dataList.get(position).getTitle());
            holder.detail.setText(dataList.get(position).getDescription1());
            // A new listener is set on every bind, so a recycled row opens the item at its current
            // position rather than the one it was first built for.
            convertView.setOnClickListener(new VideoItemClickListener(this, position));
            return convertView;
        }
    }

    static class ItemHolder {
        TextView title;
        TextView detail;
    }
}
