/*
 * Runs a paged user search and lists the results with avatar and nickname. initView2 reads the
 * search type and parameter from the intent and makes the first request. Each pull-up at the
 * bottom of the scroll view advances page and requests again. searchFriends posts type and param,
 * parses the reply with Gson into SeachList, merges later pages onto the current list and attaches
 * a new FriendListAdapter. Both the adapter and bindFriendView read the friends field, which holds
 * the list currently shown.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.SeachList;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.view.NoScroolListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.xutils.view.annotation.ViewInject;

public class AddFriendListActivity extends BaseActivity {


    SeachList searchList;
    List<SeachList.ListBean> friends;
    /**
     * During a later-page request this is the same list object as friends, so the merge below
     * changes the displayed list in place.
     */
    List<SeachList.ListBean> friendsTemp;
    @ViewInject(R.id.noscroll_friendlist)
    NoScroolListView friendListView;
    FriendListAdapter adapter;
    @ViewInject(R.id.prsl_friendlist)
    PullToRefreshScrollView friendScrollView;
    @ViewInject(R.id.iv_addfriend_list)
    private ImageView backButton;
    /**
     * One-based page index. It is raised before each pull-up request and lowered again if that
     * request fails.
     */
    int page = 1;
    String type;
    String param;
    @ViewInject(R.id.rl_addlist_net)
    RelativeLayout netErrorLayout;
    @ViewInject(R.id.iv_addlist_error)
    ImageView netErrorIcon;
    private ImageLoader imageLoader = ImageLoader.getInstance();


    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addfriendlist;
    }

    @Override
    protected void initListener() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFriendListActivity.this.finish();
            }
        });
        friendListView.setOnItemClickListener(new FriendItemClickListener(this));
    }

    @Override
    protected void initView2() {
        // Gives friends a non-null empty list before any reply arrives.
        friends = new ArrayList<>();
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        param = intent.getStringExtra("param");
        // Only pull-up is enabled, so only the footer gets labels and pull-down does nothing.
        friendScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ILoadingLayout end = friendScrollView.getLoadingLayoutProxy(false, true);
        end.setPullLabel("上拉加载");
        end.setRefreshingLabel("加载中");
        end.setReleaseLabel("松开加载更多");
        friendScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Plain reference copy: friendsTemp and friends now point to the same list.
                friendsTemp = friends;
                page++;
                searchFriends(type, param);
            }
        });
        // The loading dialog is shown only for the first request; pull-up relies on the scroll
        // view's own indicator.
        showLoading();
        searchFriends(type, param);
    }

    /**
     * 查询好友
     */
    final void searchFriends(final String type, final String param) {
        // page is read when the URL is built, so it must already hold the page wanted.
        Log.i("AddFriendListActivity", "http://www.appserver.example/ipaa/index.php?g=Home&m=Quanzi&a=search&page=" + page);
        Log.i("AddFriendListActivity", type + "***" + param);
        OkHttpUtils.post().
                url("http://www.appserver.example/ipaa/index.php?g=Home&m=Quanzi&a=search&page=" + page).
                addParams("type", type).
                addParams("param", param).
                build().
                connTimeOut(7000).
                readTimeOut(10000).
                writeTimeOut(10000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed later page is treated as the end of results, and page goes back by one
                // so the next pull asks for the same page again. A failed first page hides the
                // dialog and shows the error layout. Its icon then retries with the same type,
                // param and page.
                if (1 < page) {
                    Toast.makeText(context, "没有更多的搜索信息了", Toast.LENGTH_SHORT).show();
                    page--;
                } else {
                    hideLoading();
                    netErrorLayout.setVisibility(View.VISIBLE);
                    netErrorIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netErrorLayout.setVisibility(View.GONE);
                            showLoading();
                            searchFriends(type, param);
                        }
                    });
                }
                // Runs on both branches so the pull indicator stops.
                friendScrollView.onRefreshComplete();
            }

            @Override
            public void onResponse(String s) {
                netErrorLayout.setVisibility(View.GONE);
                friendScrollView.setVisibility(View.VISIBLE);
                List<SeachList.ListBean> result;
                // Any exception from Gson, or from a null searchList, ends the request with a
                // parse-failure toast and leaves the shown list unchanged.
                try {
                    Gson gson = new Gson();
                    searchList = gson.fromJson(s, SeachList.class);
                    result = searchList.getList();
                } catch (Exception e) {
                    hideLoading();
                    friendScrollView.onRefreshComplete();
                    Toast.makeText(context, "数据解析失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A null or empty list ends the request with a no-such-user toast, also leaving
                // the shown list as it was.
                if (null == result || 0 == result.size()) {
                    hideLoading();
                    friendScrollView.onRefreshComplete();
                    Toast.makeText(context, "没有该用户", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 加载更多显示在原列表最后一条，否则显示在倒数第二条
                if (1 < page && null != friendsTemp) {
                    friendsTemp.remove(friendsTemp.size() - 1);
                    Boolean flag = friendsTemp.addAll(result);
                    if (flag) friends = friendsTemp;
                } else {
                    friends = result;
                }
                hideLoading();
                // A new adapter is set on every successful reply, so the list is redrawn from the
                // current friends field.
                adapter = new FriendListAdapter();
                friendListView.setAdapter(adapter);
                friendScrollView.onRefreshComplete();
            }
        });
    }

    /**
     * Caches one row's avatar and nickname views as that row's tag.
     */
    private static class FriendViewHolder {
        private ImageView avatarView;
        private TextView nicknameView;
    }

    class FriendListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return friends.size();
        }

        @Override
        public Object getItem(int position) {
            return friends.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FriendViewHolder holder;
            // A row is inflated only when no recycled view is passed; a recycled row's holder is
            // taken back from its tag.
            if (null == convertView) {
                convertView = View.inflate(AddFriendListActivity.this, R.layout.friend_list_item, null);
                holder = new FriendViewHolder();
                holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_face);
                holder.nicknameView = (TextView) convertView.findViewById(R.id.iv_nickname);
                convertView.setTag(holder);
            } else {
                holder = (FriendViewHolder) convertView.getTag();
            }
            bindFriendView(friends.get(position), holder.avatarView, holder.nicknameView);
            return convertView;
        }

    }

    private void bindFriendView(SeachList.ListBean friend, ImageView avatarView, TextView nicknameView) {
        // A null or empty face shows the bundled logo as background. Otherwise the face value is
        // appended to the host with no separator added, and the image is loaded through
        // ImageLoader using MyApp's shared display options.
        if ("".equals(friend.getFace()) || null == friend.getFace()) {
            avatarView.setBackground(getResources().getDrawable(R.drawable.logo_xian));
        } else {
            imageLoader.displayImage("http://www.appserver.example" + friend.getFace(), avatarView,
                    MyApp.instance.displayOptions);
        }
        // The nickname is shown after a fixed label prefix.
        nicknameView.setText("昵称：" + friend.getApp_nickname());
    }



}
