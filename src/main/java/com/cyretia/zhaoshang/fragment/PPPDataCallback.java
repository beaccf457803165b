/*
 * Handles PPPFragment's banner request. A response body is parsed into a PPPLunboBean and stored
 * on the fragment, and message 3 is sent to the fragment's handler to build the carousel. A
 * failure shows a toast, sets the pull labels to a failure text, and puts a logo drawable behind
 * the view pager.
 */
package com.cyretia.zhaoshang.fragment;

import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.PPPLunboBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PPPDataCallback extends StringCallback {
    final PPPFragment fragment;

    PPPDataCallback(PPPFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        loadData((String) response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(this.fragment.activity, "连接失败！请刷新重试", Toast.LENGTH_SHORT).show();
        this.fragment.pullScroll.getLoadingLayoutProxy().setPullLabel("刷新失败");
        this.fragment.pullScroll.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
        this.fragment.pullScroll.getLoadingLayoutProxy().setReleaseLabel("刷新数据");
        this.fragment.viewPager.setBackground(this.fragment.getResources().getDrawable(R.drawable.img_logo));
    }

    public void loadData(String json) {
        // Clearing every pending handler message first stops a queued message 1 page advance while
        // the carousel data is being replaced.
        this.fragment.handler.removeCallbacksAndMessages(null);
        // A null body leaves lunboBean unchanged and sends no message, so the carousel stays
        // stopped.
        if (json != null) {
            this.fragment.lunboBean = (PPPLunboBean) JsonUtil.parseJson(json, PPPLunboBean.class);
            this.fragment.handler.sendEmptyMessage(3);
        }
    }
}
