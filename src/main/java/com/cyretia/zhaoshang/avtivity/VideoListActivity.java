/*
 * Screen that shows a titled list of secretary videos fetched from a URL passed in the launching
 * intent. initView2 reads the "url" and "title" extras, then loadVideoList shows the loading
 * indicator and sends an OkHttp GET. The request uses five-second connect, read and write
 * timeouts, and its reply goes to a VideoListCallback that is given this activity. Through it the
 * callback can reach the package-visible list, adapter and error views.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.adapter.SecretaryVideoAdapter;
import com.cyretia.zhaoshang.bean.SecretaryCountyBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

public class VideoListActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "VideoListActivity";
    @ViewInject(R.id.iv_video_list_back)
    private ImageView backView;

    // tab -->标题
    @ViewInject(R.id.tv_video_list_title)
    private TextView titleView;

    @ViewInject(R.id.listview_video_list_boss)
    ListView bossListView;

    SecretaryCountyBean secretaryCounty;

    // 网络失败的提示布局
    @ViewInject(R.id.rl_video_list_error)
    RelativeLayout errorLayout;

    @ViewInject(R.id.zshd_error)
    ImageView errorImage;
    /**
     * Package-visible so the callback built in loadVideoList can reach them; this class itself
     * never assigns them.
     */
    ArrayList<SecretaryCountyBean.ListBean.DataBean> dataList;
    SecretaryVideoAdapter adapter;
    // 获取的接口地址
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initListener() {
        backView.setOnClickListener(this);
    }

    @Override
    protected void beforeInit() {

    }

    @Override
    protected void initView2() {
        // 处理头布局
        url = getIntent().getStringExtra("url");
        Log.e(TAG, "url==" + url);
        titleView.setText(getIntent().getStringExtra("title"));
        // Runs after url has been read above, because the request is built from that field.
        loadVideoList();
    }

    // 网络请求，加载音视频列表
    final void loadVideoList() {
        // The loading indicator is shown before the request goes out; nothing in this class hides
        // it again.
        showLoading();
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .connTimeOut(5000)
                .readTimeOut(5000)
                .writeTimeOut(5000)
                .execute(new VideoListCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video_list_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
