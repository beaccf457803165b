/*
 * Lists the circles the current user created and opens a tapped one's topic list as host.
 * initView2 shows the loading indicator and calls loadCreatedCircles, which asks the server for
 * the circles belonging to the phone number saved in prefs. When the reply's status is "ok",
 * circles is replaced and a fresh ManagedCircleAdapter is set, which reads that shared list for
 * every row. A row tap starts ActivityTopicList with request code 4, and any returning activity
 * with result code 2 triggers the same load again.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.MyCircleInfo;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.xutils.view.annotation.ViewInject;

/**
 * 我管理的圈子: every circle the user created (MyCicle shows at most 3). A row opens its topic
 * list as host.
 */
public class ActivityMyMangerCircle extends BaseActivity {

    @ViewInject(R.id.iv_managercircle_back)
    private ImageView backButton;

    @ViewInject(R.id.lv_managercircle)
    ListView circleListView;

    MyCircleInfo circleInfo;
    /**
     * Rows of the list, read by both the adapter and the row click handler; it is assigned only by
     * a reply whose status is "ok", so it stays null until such a reply arrives.
     */
    List<MyCircleInfo.ListBean> circles;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_manager_circle;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The position indexes circles directly, which matches the adapter because it shows
        // circles in order with no extra rows.
        circleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivityMyMangerCircle.this, ActivityTopicList.class);
                // The keys and the string value "yes" are passed as literals, so the receiving
                // screen has to read exactly these names.
                intent.putExtra("ishost", "yes");
                intent.putExtra("circleid", circles.get(position).getTagid());
                intent.putExtra("tagname", circles.get(position).getTagname());
                // Request code 4 is not checked in onActivityResult; only the result code decides
                // whether the list reloads.
                startActivityForResult(intent, 4);
            }
        });
    }

    @Override
    protected void initView2() {
        showLoading();
        loadCreatedCircles();
    }

    final void loadCreatedCircles() {
        // GET with a 7000 ms connect timeout and 10000 ms read and write timeouts; both callbacks
        // hide the loading indicator before anything else.
        OkHttpUtils.get().url("http://www.server.example/ipaa/uh.php?g=Uh&m=Mtag&a=my_circle&type=create&name="
                + prefs.getString("phone", "")).build().connTimeOut(7 * 1000).readTimeOut(10 * 1000)
                .writeTimeOut(10 * 1000).execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network failure only the toast is shown; the list and adapter
                        // already on screen are kept.
                        hideLoading();
                        Toast.makeText(ActivityMyMangerCircle.this, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        hideLoading();
                        // A null body, or a status other than "ok", leaves the previous list on
                        // screen and shows no message.
                        if (response != null) {
                            circleInfo = JsonUtil.fromJson(response, MyCircleInfo.class);
                            if ("ok".equals(circleInfo.getStatus())) {
                                circles = circleInfo.getList();
                                // A new adapter is set on each successful load, so a reload after
                                // onActivityResult redraws every row from the newly assigned
                                // circles.
                                circleListView.setAdapter(new ManagedCircleAdapter());
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity that returns result code 2 causes a reload, whatever the request code was.
        if (resultCode == 2) {
            loadCreatedCircles();
        }
    }

    /**
     * Holder created for each row and never stored as a view tag, so it only groups the lookups of
     * one bind.
     */
    private static class ManagedCircleHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView countView;
        private TextView typeView;
        private TextView messageCountView;
        private TextView answerCountView;
    }

    /**
     * Reads the activity's circles field on every call, so it must only be set on the list after
     * circles has been assigned.
     */
    class ManagedCircleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return circles.size();
        }

        @Override
        public Object getItem(int position) {
            return circles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored and a new row is inflated for every position.
            View view = View.inflate(ActivityMyMangerCircle.this, R.layout.item_mycircleinfo, null);
            ManagedCircleHolder holder = new ManagedCircleHolder();
            holder.avatarView = (ImageView) view.findViewById(R.id.im_myciecle);
            holder.nameView = (TextView) view.findViewById(R.id.name_myciecle);
            holder.countView = (TextView) view.findViewById(R.id.count_myciecle);
            holder.typeView = (TextView) view.findViewById(R.id.type_myciecle);
            holder.messageCountView = (TextView) view.findViewById(R.id.messagecount_myciecle);
            holder.answerCountView = (TextView) view.findViewById(R.id.answer_myciecle);

            MyCircleInfo.ListBean circle = circles.get(position);
            // The avatar is requested only for a non-empty pic path, which is server-relative and
            // gets the host prepended; otherwise the avatar view is left untouched.
            if (circle.getPic() != null && !"".equals(circle.getPic())) {
                imageLoader.displayImage("http://www.server.example" + circle.getPic(), holder.avatarView,
                        MyApp.instance.displayOptions);
            }
            holder.nameView.setText(circle.getTagname());
            // Counts get fixed Chinese labels: a membernum of 12 shows as "人数：12", and threadnum
            // and postnum are labelled the same way.
            holder.countView.setText("人数：" + circle.getMembernum());
            holder.typeView.setText(circle.getFieldid());
            holder.messageCountView.setText("话题：" + circle.getThreadnum());
            holder.answerCountView.setText("评论：" + circle.getPostnum());
            return view;
        }
    }
}
