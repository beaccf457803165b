/*
 * Shows a paged list of business videos for one sptype, loading further pages only by pulling up.
 * newInstance stores the activity in a static field and puts sptype in the arguments, and initData
 * reads it back, requests the first page and sets up the pull-up footer. loadVideos builds the
 * request from the page field. onVideoLoaded parses a response and then does one of three things:
 * shows the no-data alert, marks the end of the list, or replaces or extends videos and advances
 * page.
 */
package com.cyretia.zhaoshang.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.adapter.BusinessVideoAdapter;
import com.cyretia.zhaoshang.avtivity.BusinessVideoActivity2;
import com.cyretia.zhaoshang.bean.BusinessVideoBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoListFragment extends BaseFragment {
    static BusinessVideoActivity2 activity2;
    private static final String TAG = "HotBroadcastFragment";
    private static final int FIRST_PAGE = 1;
    @ViewInject(R.id.listview_video_list)
    PullToRefreshListView listView;
    @ViewInject(R.id.ll_video_alert)
    RelativeLayout alertLayout;
    @ViewInject(R.id.zshd_error)
    private ImageView errorImage;

    private BusinessVideoBean videoBean;
    private ArrayList<BusinessVideoBean.ListBean.VideoDataBean> videos;
    private ArrayList<BusinessVideoBean.ListBean.VideoDataBean> newVideos;

    BusinessVideoAdapter adapter;

    int page = FIRST_PAGE;

    String spType;
    /**
     * activity2 is static, so it is shared by all instances and each call overwrites it. sptype
     * travels under the key "data", which initData reads back.
     */
    public static VideoListFragment newInstance(BusinessVideoActivity2 activity,String sptype){
        activity2 = activity;
        VideoListFragment fragment=new VideoListFragment();
        Bundle bundle=new Bundle();
        bundle.putString("data",sptype);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View createView() {
        // The inject call fills the @ViewInject fields, so it must run before initData touches
        // listView or alertLayout.
        View view = View.inflate(activity2, R.layout.framment_videolist, null);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        spType = getArguments().getString("data");
        loadVideos(spType);
        setupPullToRefresh();

    }

    /**
     * The page number comes from the page field at call time, so each call fetches whichever page
     * the last successful response advanced it to. Timeouts are 7 s to connect and 10 s to read or
     * write.
     */
    final void loadVideos(String sptype) {
        String url ="http://www.portal.example/ipaa/index.php?g=home&m=All_list&a=video_class_list&typeid=1654&&pageno="+page+"&sptype="+sptype;
            Log.i("bbbbbbbbbbbbbb",url);
            ((BusinessVideoActivity2)activity).showLoading();
            OkHttpUtils.get().url(url)
                    .build()
                    .connTimeOut(7000)
                    .readTimeOut(10000)
                    .writeTimeOut(10000)
                    .execute(new VideoListCallback(this,sptype));
    }

    /**
     * A null response leaves videoBean holding the previous parse. State "no" on page 1 shows the
     * no-data alert. On a later page it means the list has ended, so the footer labels are
     * switched and page is not advanced.
     */
    final void onVideoLoaded(String response){

        if (response != null) {
           videoBean = JsonUtil.parseJson(response, BusinessVideoBean.class);
        }
        if (page == FIRST_PAGE) {
            if ("no".equals(videoBean.getState())) {//没有找到相关数据
                Log.e("TAG", "nononononononono");
                alertLayout.setVisibility(View.VISIBLE);
                errorImage.setBackground(getResources().getDrawable(R.drawable.nodata));
                listView.onRefreshComplete();
                return;
            }
        } else if ("no".equals(videoBean.getState())){
            listView.getLoadingLayoutProxy(false,true).setPullLabel("没有更多数据");
            listView.getLoadingLayoutProxy(false,true).setRefreshingLabel("没有更多数据");
            listView.getLoadingLayoutProxy(false,true).setReleaseLabel("没有更多数据");
            listView.onRefreshComplete();
            return;
        }

        // Later pages are appended to videos, which the adapter is already showing. Example: page
        // 1 loads and page becomes 2; a pull-up then requests pageno=2, and its items are appended
        // before page becomes 3.
        if (page != FIRST_PAGE) {
                    listView.setVisibility(View.VISIBLE);
                    alertLayout.setVisibility(View.GONE);
                    newVideos = (ArrayList<BusinessVideoBean.ListBean.VideoDataBean>) videoBean.getList().getVideo_data();
                    videos.addAll(newVideos);
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                    page++;
                } else {
                    listView.setVisibility(View.VISIBLE);
                    alertLayout.setVisibility(View.GONE);
                    // The first page replaces videos with the newly parsed list, and an adapter is
                    // built only if none exists yet.
                    videos = (ArrayList<BusinessVideoBean.ListBean.VideoDataBean>) videoBean.getList().getVideo_data();
                    if (adapter == null){
                        adapter = new BusinessVideoAdapter(activity2,videos);
                    }else {
                        adapter.notifyDataSetChanged();

                    }
                    listView.setAdapter(adapter);
                    listView.onRefreshComplete();
                    page++;

                }
    }

    private void setupPullToRefresh() {
        // Only pull-up is enabled, so the refresh listener serves only loading more pages.
        listView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        listView.setOnRefreshListener(new VideoListRefreshListener(this));
        listView.getLoadingLayoutProxy(false,true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false,true).setRefreshingLabel("加载中");
        listView.getLoadingLayoutProxy(false,true).setReleaseLabel("松开加载更多");
    }
}
