/*
 * Handles a trends-page load for CircleActivity. Success hides loading, makes the list visible,
 * hides the retry layout and passes the raw response to onCircleListLoaded. Failure hides loading,
 * ends the refresh spinner and, only on page 1, swaps the list for a retry layout.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;

import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class TrendsCallback extends StringCallback {

    final CircleActivity activity;
    final String name;

    TrendsCallback(CircleActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((String) o);
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideLoading();
        activity.refreshScrollView.onRefreshComplete();
        // 首页加载失败时显示提示，点击后重新加载
        if (activity.page == 1) {
            activity.refreshScrollView.setVisibility(View.GONE);
            activity.joinAlertLayout.setVisibility(View.VISIBLE);
            activity.joinAlertLayout
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.joinAlertLayout.setVisibility(View.GONE);
                            activity.showLoading();
                            // A retry reloads trends for the same name and also shows the avatar
                            // again from the stored "nativepath" and "imagepath" values.
                            activity.loadTrends(name);
                            activity.showAvatar(MyApp.instance.preferences.getString(
                                    "nativepath", ""), MyApp.instance.preferences.getString(
                                            "imagepath", ""), "face");

                        }
                    });
        }
    }

    public void handleResponse(String response){
        Log.i("asker", "http://www.portal.example/ipaa/uh.php?g=Uh&m=Trends&a=all_active&name="+name+"&page="+activity.page);
        activity.hideLoading();
        // Undoes the page-one failure state, so a successful retry brings the list back.
        activity.refreshScrollView.setVisibility(View.VISIBLE);
        activity.joinAlertLayout.setVisibility(View.GONE);
        activity.onCircleListLoaded(response);
    }
}
