/*
 * Receives the banner data reply. On success it parses the JSON into the fragment's joinBean and
 * signals the fragment's handler. On failure it shows a toast, resets the pull-to-refresh labels
 * and puts the logo drawable behind the pager.
 */
package com.cyretia.zhaoshang.fragment;

import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CountryJoinBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ReadNewspagerDataCallback extends StringCallback {
    final ReadNewspagerFragment owner;

    ReadNewspagerDataCallback(ReadNewspagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object o) {
        parseResponse((String) o);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(owner.activity, "连接失败！请刷新重试", Toast.LENGTH_SHORT).show();
        owner.scrollView.getLoadingLayoutProxy().setPullLabel("刷新失败");
        owner.scrollView.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
        owner.scrollView.getLoadingLayoutProxy().setReleaseLabel("刷新数据");
        // With no banner data to show, the pager gets the logo drawable as its background.
        owner.viewPager.setBackground(owner.getResources().getDrawable(
                R.drawable.img_logo));
    }

    public void parseResponse(String response) {
        // Pending handler messages are dropped first, so none that were queued earlier run after
        // this point.
        owner.handler.removeCallbacksAndMessages(null);
        if(response!=null){
            owner.joinBean= JsonUtil.fromJson(response,CountryJoinBean.class);
            // Message 3 is sent only after joinBean is assigned, so the handler sees the new bean
            // when it runs; a null response sends nothing.
            owner.handler.sendEmptyMessage(3);
        }
    }
}
