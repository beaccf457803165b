/*
 * Receives the scrolling headline data for the home fragment. It parses the reply into textScroll
 * and, when the reply is accepted, rebuilds scrollTitles from the entries' titles, shows the first
 * title and calls scheduleNextSlide. A network error only shows a toast and leaves the current
 * titles in place.
 */
package com.cyretia.zhaoshang.fragment;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.TextScroll;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class TextScrollCallback extends StringCallback {
    final HomeFragment fragment;

    TextScrollCallback(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String str) {
        parseTextScroll(str);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(fragment.activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void parseTextScroll(String str) {
        Log.i("showNext:", "datatext:" + str);
        if (str != null) {
            // textScroll is replaced even when the check below rejects the reply.
            fragment.textScroll = JsonUtil.fromJson(str, TextScroll.class);
            // Only an "ok" state with at least one title replaces scrollTitles. Any other response
            // keeps the previous list and schedules nothing.
            if ("ok".equals(fragment.textScroll.getState())
                    && !fragment.textScroll.getList().getData().isEmpty()) {
                // A new list is built rather than the old one being cleared, and titles keep
                // server order. HomeHandler's message 4 later steps through them from index 0.
                fragment.scrollTitles = new ArrayList<>();

                for (int i = 0; i < fragment.textScroll.getList().getData().size(); i++) {
                    fragment.scrollTitles.add(fragment.textScroll.getList().getData().get(i).getTitle());
                }
                fragment.scrollText.setText(fragment.scrollTitles.get(0));
                fragment.scheduleNextSlide();
            }

        }
    }
}
