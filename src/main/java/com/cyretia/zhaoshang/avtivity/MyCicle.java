/*
 * Shows two lists of the user's circles, one for circles they created and one for circles they
 * joined. Each list is fetched by a GET request keyed on the phone number stored in prefs.
 * initView2 shows the loading view and starts both requests one after the other without waiting.
 * MyCircleCallback3 and CircleInfoCallback3 receive the two responses. When a returning screen
 * sends result code 2, onActivityResult repeats both requests. The two adapters build rows the
 * same way, but the created-circle list is capped at three rows.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.MyCircleInfo;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.view.NoScroolListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 我的圈聊
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class MyCicle extends BaseActivity {


    @ViewInject(R.id.iv_mycircle_back)
    private ImageView backButton;

    @ViewInject(R.id.ll_create_circle)
    private LinearLayout createCircleLayout;


    @ViewInject(R.id.lv_mycircle)
    NoScroolListView createdListView;

    @ViewInject(R.id.lv_my_joincircle)
    NoScroolListView joinedListView;

    @ViewInject(R.id.tv_more)
    private TextView moreText;

    @ViewInject(R.id.ll_create_topic)
    private LinearLayout createTopicLayout;



    MyCircleInfo joinedInfo;
    MyCircleInfo createdInfo;

    // These are the lists the adapters read. Each must be non-null before its adapter is attached,
    // since getCount calls size().
    List<MyCircleInfo.ListBean> createdList;
    List<MyCircleInfo.ListBean> joinedList;
    private ImageLoader imageLoader = ImageLoader.getInstance();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycircle;
    }

    @Override
    protected void beforeInit() {
    }

    @Override
    protected void initListener() {
        // The back button, the create-circle and create-topic rows, the "more" label and both
        // lists each get their own listener object built with this activity.
        backButton.setOnClickListener(new BackClickListener(MyCicle.this));

        createCircleLayout.setOnClickListener(new CreateCircleClickListener(MyCicle.this));

        createdListView.setOnItemClickListener(new OwnedCircleItemClickListener(MyCicle.this));
        joinedListView.setOnItemClickListener(new CircleItemClickListener(MyCicle.this));
        moreText.setOnClickListener(new ManageCircleClickListener(MyCicle.this));
        createTopicLayout.setOnClickListener(new CircleTopicClickListener2(MyCicle.this));
    }

    @Override
    protected void initView2() {

        // Both requests start at once, so their responses may arrive in either order.
        showLoading();
        // 创建的圈聊
        loadCreatedCircles();

        // 加入的圈聊
        loadJoinedCircles();

    }

    private void loadCreatedCircles() {
        // The phone number comes from prefs and defaults to an empty string; type=create selects
        // the circles this user created. The connect timeout is 7 s and the read and write
        // timeouts are 10 s.
        OkHttpUtils.get().url("http://www.server.example/ipaa/uh.php?g=Uh&m=Mtag&a=my_circle&type=create&name="
                + prefs.getString("phone", "")).build().connTimeOut(7 * 1000).readTimeOut(10 * 1000)
                .writeTimeOut(10 * 1000).execute(new MyCircleCallback3(MyCicle.this));

    }

    private void loadJoinedCircles() {
        // Same request with type=join, which selects the circles this user joined.
        OkHttpUtils.get().url("http://www.server.example/ipaa/uh.php?g=Uh&m=Mtag&a=my_circle&type=join&name="
                + prefs.getString("phone", "")).build().connTimeOut(7 * 1000).readTimeOut(10 * 1000)
                .writeTimeOut(10 * 1000).execute(new CircleInfoCallback3(MyCicle.this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 reloads both lists; any other code changes nothing. The loading view
        // is not shown again for this reload.
        if (resultCode == 2) {


            // 创建的圈聊
            loadCreatedCircles();

            // 加入的圈聊
            loadJoinedCircles();

        }
    }






    // Holds the six views of one item_mycircleinfo row. Both adapters create a new holder on every
    // call and never store it as a view tag.
    private static class MyCicleViewHolder {
        private ImageView avatarView;
        private TextView countView;
        private TextView nameView;
        private TextView typeView;
        private TextView messageCountView;
        private TextView answerCountView;
    }



    /**
     * 适配器：展示我创建的圈聊
     *
     */
    class CreatedCircleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Shows at most three rows. For example, 5 created circles give 3 rows and 2 give 2.
            return createdList.size()<=3?createdList.size():3;
        }

        @Override
        public Object getItem(int position) {
            return createdList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is ignored.
            View view = View.inflate(MyCicle.this, R.layout.item_mycircleinfo, null);
            MyCicleViewHolder holder = new MyCicleViewHolder();
            holder.avatarView = (ImageView) view.findViewById(R.id.im_myciecle);
            holder.nameView = (TextView) view.findViewById(R.id.name_myciecle);
            holder.countView = (TextView) view.findViewById(R.id.count_myciecle);
            holder.typeView = (TextView) view.findViewById(R.id.type_myciecle);
            holder.messageCountView = (TextView) view.findViewById(R.id.messagecount_myciecle);
            holder.answerCountView = (TextView) view.findViewById(R.id.answer_myciecle);

            // The image is requested only for a non-empty pic path, which is appended to the
            // server host.
            if(!createdList.get(position).getPic().equals(""))
            {
                imageLoader.displayImage("http://www.server.example"+createdList.get(position).getPic(), holder.avatarView, MyApp.instance.displayOptions);// 设置图片
            }


            holder.nameView.setText(createdList.get(position).getTagname());// 设置名字
            // Counts are shown with fixed Chinese prefixes for members, topics and comments.
            holder.countView.setText("人数："+createdList.get(position).getMembernum());// 成员数
            holder.typeView.setText(createdList.get(position).getFieldid());// 类型
            holder.messageCountView.setText("话题：" + createdList.get(position).getThreadnum());// 话题数
            holder.answerCountView.setText("评论："+ createdList.get(position).getPostnum());// 评论数

            return view;
        }
    }

    /**
     * 适配器：展示我加入的圈聊
     *
     */
    class JoinedCircleAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Unlike the created list, every joined circle gets a row.
            return joinedList.size();
        }

        @Override
        public Object getItem(int position) {
            return joinedList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Built the same way as CreatedCircleAdapter.getView: the same layout, the same holder
            // and a new inflate per call.
            View view = View.inflate(MyCicle.this, R.layout.item_mycircleinfo, null);
            MyCicleViewHolder holder = new MyCicleViewHolder();
            holder.avatarView = (ImageView) view.findViewById(R.id.im_myciecle);
            holder.nameView = (TextView) view.findViewById(R.id.name_myciecle);
            holder.countView = (TextView) view.findViewById(R.id.count_myciecle);
            holder.typeView = (TextView) view.findViewById(R.id.type_myciecle);
            holder.messageCountView = (TextView) view.findViewById(R.id.messagecount_myciecle);
            holder.answerCountView = (TextView) view.findViewById(R.id.answer_myciecle);


            // Skips the image request when the pic path is empty, as the created-circle adapter
            // does.
            if(!joinedList.get(position).getPic().equals(""))
            {
                imageLoader.displayImage("http://www.server.example"+joinedList.get(position).getPic(), holder.avatarView, MyApp.instance.displayOptions);// 设置图片
            }


            holder.nameView.setText(joinedList.get(position).getTagname());// 设置名字
            holder.countView.setText("人数："+joinedList.get(position).getMembernum());// 成员数
            holder.typeView.setText(joinedList.get(position).getFieldid());// 类型
            holder.messageCountView.setText("话题："+joinedList.get(position).getThreadnum());// 话题数
            holder.answerCountView.setText("评论："+joinedList.get(position).getPostnum());// 评论数



            return view;
        }
    }


}
