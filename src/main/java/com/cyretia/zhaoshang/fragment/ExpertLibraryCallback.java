/*
 * Handles the HTTP reply for the expert library screen. A non-null body is parsed into a
 * CountryJoinBean stored on the fragment, and message 3 is sent to the fragment's handler so the
 * screen update runs through that handler. On failure it shows a toast, relabels the
 * pull-to-refresh header and puts a logo drawable behind the ViewPager.
 */
package com.cyretia.zhaoshang.fragment;

import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CountryJoinBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ExpertLibraryCallback extends StringCallback {
    final ExpertLibraryFragment fragment;

    ExpertLibraryCallback(ExpertLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(fragment.activity, "连接失败！请刷新重试", Toast.LENGTH_SHORT).show();
        // 设置刷新后的文本提示
        fragment.scrollView.getLoadingLayoutProxy().setPullLabel("刷新失败");
        fragment.scrollView.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
        fragment.scrollView.getLoadingLayoutProxy().setReleaseLabel("刷新数据");
        fragment.viewPager.setBackground(fragment.getResources().getDrawable(R.drawable.img_logo));

    }

    public void handleResponse(String response) {
        // Drops every pending message and callback on the handler, so only the message posted
        // below stays queued.
        fragment.handler.removeCallbacksAndMessages(null);

        // A null body sets no bean and sends no message.
        if (response != null) {
            fragment.joinBean = JsonUtil.fromJson(response, CountryJoinBean.class);
            fragment.handler.sendEmptyMessage(3);
        }
    }
}
