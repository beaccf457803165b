/*
 * Shows a circle's topic list with pull-down and pull-up loading, plus a settings popup whose
 * entries depend on whether the user hosts the circle. initView2 reads the circle id, tag name and
 * host flag from the launching intent and wires up the popup. It then calls loadTopics, which puts
 * circleId and the page field into the request URL and hands the reply to TopicListCallback. The
 * topics field feeds TopicListAdapter, so it must be filled before an adapter is attached.
 * quitCircle finishes the screen with result code 2 on success, and onActivityResult reloads page
 * 1 when a child screen returns 2 or 3.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.bean.TopicList;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class ActivityTopicList extends BaseActivity {

    // 圈子帖子列表页面
    @ViewInject(R.id.prlv_topiclist)
    PullToRefreshListView topicListView;
    TopicListAdapter adapter;
    JoinCircle joinCircle;
    String circleId;
    TopicList topicList;
    List<TopicList.ListBean> topics;
    List<TopicList.ListBean> topicsTemp;
    @ViewInject(R.id.iv_circletopic_back)
    private ImageView backButton;
    String tagName;
    /**
     * One-based page number that loadTopics reads each time it builds the URL. Callers set it
     * before calling, as onActivityResult does with 1.
     */
    int page = 1;
    @ViewInject(R.id.ll_circle_setting)
    LinearLayout circleSettingLayout;
    @ViewInject(R.id.rl_topic_net)
    RelativeLayout netErrorLayout;
    @ViewInject(R.id.iv_topic_net)
    ImageView netErrorIcon;
    private String isHost;



    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topiclist;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Item taps are handled by TopicItemClickListener, which receives this activity.
        topicListView.setOnItemClickListener(new TopicItemClickListener(this));
    }

    @Override
    protected void initView2() {
        MyApp.getInstance().finishAllActivities();
        MyApp.getInstance().initActivityStack();
        Intent intent = getIntent();
        isHost = intent.getStringExtra("ishost");
        circleId = intent.getStringExtra("circleid");
        tagName = intent.getStringExtra("tagname");
        // Only the exact string "no" opens the popup in member mode. Any other value, including a
        // missing extra (null), opens it in host mode.
        if ("no".equals(isHost)) {
            circleSettingLayout.setOnClickListener(new OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   showCirclePopup(v, false);
                               }
                           });
        } else {
            circleSettingLayout.setOnClickListener(new OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   showCirclePopup(v, true);
                               }
                           });
        }
        loadTopics();
        // BOTH enables pull-down and pull-up. The proxy with (true, false) labels only the header
        // and (false, true) only the footer, so each direction gets its own texts.
        topicListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout start = topicListView.getLoadingLayoutProxy(true, false);
        start.setPullLabel("下拉刷新");
        start.setRefreshingLabel("刷新中");
        start.setReleaseLabel("松开刷新数据");
        ILoadingLayout end = topicListView.getLoadingLayoutProxy(false, true);
        end.setPullLabel("上拉加载");
        end.setRefreshingLabel("加载中");
        end.setReleaseLabel("松开加载更多");
        topicListView.setOnRefreshListener(new TopicListRefreshListener(this));
    }

    // 加载帖子内容
    final void loadTopics() {
        // With circleId "12" and page 3, the query ends in "tagid=12&page=3". circleId is
        // concatenated as is, so a missing extra would be sent as the text "null".
        OkHttpUtils.get().url("http://www.appserver.example/ipaa/uh.php?g=Uh&m=HuaTi&a=post_list&tagid="
                + circleId + "&page=" + page).build().connTimeOut(70000).readTimeOut(10000).writeTimeOut(10000)
        .execute(new TopicListCallback(this));
    }



    /**
     * isHost is a boxed Boolean, so the test below needs a non-null argument; both callers in
     * initView2 pass literals. Host mode keeps the layout's own texts, while member mode relabels
     * the second and third entries. Each entry's listener receives the popup so it can close it.
     */
    public void showCirclePopup(View v, Boolean isHost) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.item_circlesetting, null);
        PopupWindow popupWindow = new PopupWindow(popupView, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        TextView mycirclePublish = (TextView) popupView.findViewById(R.id.tv_mycircle_publish);
        TextView mycircleInvent = (TextView) popupView.findViewById(R.id.tv_mycircle_invent);
        TextView mycircleSetting = (TextView) popupView.findViewById(R.id.tv_mycircle_setting);
        if (!isHost) {
            mycircleInvent.setText("圈子信息");
            mycircleSetting.setText("退出圈子");
        }
        // 设置各个按钮的点击事件
        mycirclePublish.setOnClickListener(new CircleTopicClickListener(this, popupWindow));
        mycircleInvent.setOnClickListener(new CircleActionListener(this, isHost, popupWindow));
        mycircleSetting.setOnClickListener(new CircleExitListener(this, isHost, popupWindow));
        // Consumes ACTION_OUTSIDE touches and returns false for every other action, leaving those
        // to the popup's normal handling.
        popupWindow.setTouchInterceptor(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        // The background drawable and focusable flag are set before update(). showAsDropDown(v)
        // then anchors the popup below the tapped settings view.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_back));
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(v);
    }

    /**
     * Dismisses only a non-null window that is still showing, so repeated calls or a null argument
     * do nothing.
     */
    final void dismissPopup(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    // 退出圈子
    final void quitCircle() {
        // The user's phone comes from prefs and is "" if none is stored.
        OkHttpUtils.get().url("http://www.appserver.example/ipaa/uh.php?g=Uh&m=Mtag&a=out&name="
                + prefs.getString("phone", "")
                + "&tagid=" + circleId).build().connTimeOut(7000).readTimeOut(10000).writeTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(context, "网络连接失败,请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s) {
                        JSONObject evaluateJson;
                        // Starts at 2 and is reset to 2 on a JSON error. A reply that cannot be
                        // parsed, or one without "ret", therefore shows the not-a-member toast and
                        // keeps the screen open.
                        int ret = 2;
                        try {
                            evaluateJson = new JSONObject(s);
                            ret = evaluateJson.getInt("ret");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ret = 2;
                        }
                        // Codes 0 and 1 both finish the screen with result code 2 for the caller.
                        // Codes 2 and 3 only show a toast, and any other value does nothing.
                        switch (ret) {
                            case 0: // 退圈成功
                                Toast.makeText(context, "退圈成功！", Toast.LENGTH_SHORT).show();
                                setResult(2, getIntent());
                                finish();
                                break;
                            case 1:
                                Toast.makeText(context, "已经成功退出圈子！", Toast.LENGTH_SHORT).show();
                                setResult(2, getIntent());
                                finish();
                                break;
                            case 2:
                                Toast.makeText(context, "您不是该圈子成员！", Toast.LENGTH_SHORT).show();
                                break;
                            case 3:
                                Toast.makeText(context, "圈主不能直接退出！", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
    }

    /**
     * Holds one row's four text views; TopicListAdapter fills a new one on every getView call.
     */
    private static class TopicViewHolder {
        private TextView titleView;
        private TextView authorView;
        private TextView countView;
        private TextView timeView;
    }

    /**
     * Reads the activity's topics field directly, so count and items follow whatever list that
     * field holds at the time.
     */
    class TopicListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return topics.size();
        }

        @Override
        public Object getItem(int position) {
            return topics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = View.inflate(ActivityTopicList.this, R.layout.item_topic_list, null);
            TopicViewHolder mHolder = new TopicViewHolder();
            mHolder.titleView = (TextView) convertView.findViewById(R.id.tv_topic_title);
            mHolder.authorView = (TextView) convertView.findViewById(R.id.tv_topic_author);
            mHolder.countView = (TextView) convertView.findViewById(R.id.tv_topic_count);
            mHolder.timeView = (TextView) convertView.findViewById(R.id.tv_topic_time);
            // Title, author, view count and the last-post time formatted by DateUtils2 all come
            // from the same list entry at position.
            mHolder.titleView.setText(topics.get(position).getSubject());
            mHolder.authorView.setText(topics.get(position).getNickname());
            mHolder.countView.setText(topics.get(position).getViewnum());
            mHolder.timeView.setText(DateUtils2.formatTime(topics.get(position).getLastpost()));
            return convertView;
        }
    }

    /**
     * 结果码为2或3时从第一页重新加载帖子
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("ActivityTopicList", "resultCode:" + resultCode);
        // requestCode is not checked, so any child screen returning 2 or 3 resets to page 1 and
        // reloads.
        if (2 == resultCode || 3 == resultCode) {
            page = 1;
            loadTopics();
        }
    }

}
