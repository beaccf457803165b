/*
 * Receives the home carousel data. It sets the bottom loader labels, parses the reply into
 * homeBean, calls loadDictionary and posts message 3 so that HomeHandler builds the carousel
 * views. On a network error it shows a toast and sets the logo image as the pager background.
 */
package com.cyretia.zhaoshang.fragment;

import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.HomeBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class HomeDataCallback extends StringCallback {
    final HomeFragment fragment;

    HomeDataCallback(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String str) {
        parseHomeData(str);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(fragment.activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
        fragment.viewPager.setBackground(fragment.getResources().getDrawable(R.drawable.img_logo));
    }

    public void parseHomeData(String str) {
        fragment.scrollView.getLoadingLayoutProxy(false, true).setPullLabel("下拉刷新");
        fragment.scrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("刷新中");
        fragment.scrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开数据");
        if (str != null) {
            // A null reply skips parsing and posts nothing, so the carousel keeps its previous
            // state.
            fragment.homeBean = JsonUtil.fromJson(str, HomeBean.class);
            fragment.loadDictionary();
            // Message 3 must be posted after homeBean is set, because the handler reads homeBean's
            // data list to size pagerUrls and pagerImages.
            fragment.handler.sendEmptyMessage(3);
        }
    }
}
