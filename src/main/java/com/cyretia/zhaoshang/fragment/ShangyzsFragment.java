/*
 * Shows a paged list of guestbook messages fetched over HTTP in a pull-to-refresh list, and posts
 * a new message typed by the user. initData shows the host activity's loading indicator, requests
 * the current page, sets pull labels for both directions and hooks the send button.
 * handleSyhsResponse then either builds the adapter from page 1 or appends a later page to
 * dataList, and advances page. The page counter, dataList and adapter are shared by the loader,
 * the response handler and the adapter, so page 1 must have built the adapter before a later page
 * appends to it. Each row splits its message into the user's text and any administrator replies.
 */
package com.cyretia.zhaoshang.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.cyretia.zhaoshang.bean.SyhsBean;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShangyzsFragment extends BaseFragment {
    /**
     * Injected fields stay null until createView runs x.view().inject on the inflated layout.
     */
    @ViewInject(R.id.listview_syhs)
    PullToRefreshListView listView;
    /**
     * Shown in place of the list when the first page returns no data.
     */
    @ViewInject(R.id.ll_fx_alert)
    RelativeLayout alertLayout;
    @ViewInject(R.id.fx_error)
    private ImageView errorImage;
    /**
     * Last parsed response, kept between calls; a null response leaves the previous bean in place.
     */
    private SyhsBean syhsBean;
    /**
     * Rows read by SyhsAdapter; replaced on page 1 and appended to on later pages.
     */
    private List<SyhsBean.DataBean> dataList;
    /**
     * Scratch array written by getView for the row being bound, so its content holds only for that
     * call.
     */
    private String[] replies;
    SyhsAdapter adapter;
    @ViewInject(R.id.tv_send)
    private TextView sendButton;//提交评论
    @ViewInject(R.id.et_write_comment)
    EditText commentInput;//评论输入框
    /**
     * Next page to request; it starts at 1 and rises by one after each response that carries rows,
     * so it is 2 after the first successful load.
     */
    int page = 1;

    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.fragment_shangyhs, null);
        // Injection must run on this view before initData touches listView or sendButton.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        // The loading indicator is shown before the request starts, and handleSyhsResponse hides
        // it when a response arrives.
        super.initData();
        //显示进度条
        ((MainActivity) activity).showLoading();
        //加载数据
        loadSyhsList();
        //设置刷新和加载
        setupRefresh();
        //给提交评论按钮绑定事件监听器
        sendButton.setOnClickListener(new ShangyzsClickListener(this));
    }

    /**
     * 提交评论
     */
    final void sendComment() {
        //获取评论内容
        String msgText = commentInput.getText().toString().trim();
        //测试参数
        Log.e("shangyzs", "当前登录用户的账号==" + MyApp.instance.preferences.getString("phone", ""));
        Log.e("shangyzs", "用户的id==" + MyApp.instance.preferences.getString("mid", ""));
        Log.e("shangyzs", "用户的邮箱==" + MyApp.instance.preferences.getString("email", ""));
        Log.e("shangyzs", "评论内容==" + msgText);
        // The input is trimmed first, so text made only of spaces counts as empty and gives the
        // toast instead of a request.
        if (!msgText.equals("")) {
            // Posts the stored phone, mid and email preferences with the message, sending empty
            // strings for missing preferences; timeouts are in milliseconds: 7 s to connect, 10 s
            // to read and write.
            OkHttpUtils
                    .post()
                    .url("http://www.app.example/ipaa/index.php?g=home&m=Findzx&a=addGuestbook")
                    .addParams("uname", MyApp.instance.preferences.getString("phone", ""))
                    .addParams("mid", MyApp.instance.preferences.getString("mid", ""))
                    .addParams("email", MyApp.instance.preferences.getString("email", ""))
                    .addParams("msg", msgText)
                    .build()
                    .connTimeOut(7 * 1000)
                    .readTimeOut(10 * 1000)
                    .writeTimeOut(10 * 1000)
                    .execute(new ShangyzsSubmitCallback(this));
        } else {
            Toast.makeText(activity, "评论不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置刷新
     */
    private void setupRefresh() {
        //集成上拉加载
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置下拉刷新显示的文字
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");
        //设置上拉加载更多显示文字
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        //创建刷新监听事件内部类对象
        listView.setOnRefreshListener(new ShangyzsRefreshListener(this));
    }

    /**
     * 网络请求syhs数据并解析
     */
    final void loadSyhsList() {
        // The current page is appended to the query, so the same method serves the first load and
        // load-more, and the page field decides which one is fetched.
        OkHttpUtils
                .get()
                .url("http://www.app.example/ipaa/index.php?g=home&m=Findzx&a=index&type=syhs&page=" + page)
                .build()
                .connTimeOut(7 * 1000)
                .readTimeOut(10 * 1000)
                .writeTimeOut(10 * 1000)
                .execute(new ShangyzsDataCallback(this));
    }

    /**
     * 处理返回的syhs数据
     */
    final void handleSyhsResponse(String resp) {
        //隐藏进度条
        ((MainActivity) activity).hideLoading();
        // A null response skips parsing, so the checks below run on the bean from the previous
        // call.
        if (resp != null) {
            //解析json
            syhsBean = JsonUtil.fromJson(resp, SyhsBean.class);
        }

        //如果第一次就没有查询到数据
        if (page == 1) {
            // First page with no data: the list is hidden, the no-data image and a toast are
            // shown, and page is left at 1 so the next load asks for page 1 again.
            if (syhsBean.getData() == null) {
                listView.setVisibility(View.GONE);
                alertLayout.setVisibility(View.VISIBLE);
                errorImage.setBackground(getResources().getDrawable(R.drawable.nodata));
                Toast.makeText(activity, "没有找到相关数据", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // A later page with no data keeps the rows already shown, switches the pull-up labels
            // to a no-more-data message and ends the refresh; page is not advanced, so another
            // pull-up asks for the same page.
            if (syhsBean.getData() == null) {
                listView.setVisibility(View.VISIBLE);
                alertLayout.setVisibility(View.GONE);
                listView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
                listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
                listView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");
                listView.onRefreshComplete();//隐藏刷新
                return;
            }
        }
        // Load-more path: rows are appended to the dataList the page-1 adapter reads. For example,
        // 10 rows from page 2 onto 10 existing rows make getCount return 20, and page becomes 3.
        if (page != 1) {
            listView.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
            List<SyhsBean.DataBean> tempList = syhsBean.getData();
            dataList.addAll(tempList);
            adapter.notifyDataSetChanged();//刷新adapter
            listView.onRefreshComplete();//上拉结束
            page++;
            return;
        }
        listView.setVisibility(View.VISIBLE);
        alertLayout.setVisibility(View.GONE);

        // Page 1 path: the parsed list replaces dataList and a new adapter is set, dropping any
        // rows shown before.
        dataList = syhsBean.getData();
        adapter = new SyhsAdapter();
        listView.setAdapter(adapter);
        listView.onRefreshComplete();//下拉结束
        page++;
    }

    /**
     * 使用缓存提高效率，防止卡顿！
     */
    private static class SyhsViewHolder {
        /**
         * Views looked up once per inflated row and reused through the row's tag.
         */
        TextView nameText;
        TextView timeText;
        TextView msgText;
        LinearLayout replyContainer; // 回复容器
        View divider;
    }

    /**
     * Reads the fragment's dataList field directly, so dataList must be set before the list asks
     * for a count; getItem returns null and getItemId returns 0.
     */
    class SyhsAdapter extends BaseAdapter {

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
            SyhsViewHolder holder;
            // A row is inflated only when the list offers no recycled view; recycled rows take
            // their holder back from the tag.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_discover_syhs, null);
                holder = new SyhsViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_syhs_name);
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_syhs_time);
                holder.msgText = (TextView) convertView.findViewById(R.id.tv_syhs_msg);
                holder.divider = convertView.findViewById(R.id.ll_dotted_line);
                holder.replyContainer = (LinearLayout) convertView.findViewById(R.id.ll_manager_replys);
                // 给view绑定一个ViewHolder
                convertView.setTag(holder);
            } else {
                holder = (SyhsViewHolder) convertView.getTag();
            }

            SyhsBean.DataBean bean = dataList.get(position);
            //相当于一个填充数据的过程
            holder.nameText.setText(bean.getUname());
            //设置时间过滤器
            holder.timeText.setText(DateUtils2.format(bean.getDtime()));

            // 管理员回复处理
            String msg = bean.getMsg();
            // A recycled row still holds the reply views of the message it showed before, so they
            // are cleared before any new ones are added.
            holder.replyContainer.removeAllViews();
            // Example: "Hi管理员回复：A管理员回复：B" splits into "Hi", "A" and "B"; "Hi" becomes the message
            // and two reply views follow. A marker at the very end adds no reply view, because
            // split drops trailing empty parts.
            if (msg.contains("管理员回复：")) {
                replies = msg.split("管理员回复：");
                holder.msgText.setText(replies[0].trim());
                holder.divider.setVisibility(View.VISIBLE);
                // Runs length - 1 times and reads index i + 1, which skips the user's own text at
                // index 0.
                for (int i = 0; i < replies.length - 1; i++) {
                    TextView tv = new TextView(activity);
                    tv.setTextSize(15);
                    tv.setTextColor(getResources().getColor(R.color.manager_reply));
                    tv.setText("【管理员回复】 " + replies[i + 1].trim());
                    Log.e("shangyhs", replies[i + 1]);
                    holder.replyContainer.addView(tv);
                }
            } else {
                // Without the marker the whole message is shown, and the divider is hidden so a
                // recycled row does not keep it visible.
                holder.msgText.setText(msg);
                holder.divider.setVisibility(View.GONE);
            }
            return convertView;
        } // getView
    } // 内部类
} // class
