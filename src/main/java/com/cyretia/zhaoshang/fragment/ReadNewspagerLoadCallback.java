/*
 * Handles the news list reply. Success hides the activity's loading view, shows the pager, list
 * and scroll view, hides the alert layer and passes the JSON to handleNewsResponse. Failure hides
 * loading and either swaps the content for a tappable alert layer or shows a toast.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.avtivity.CountryJoinActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ReadNewspagerLoadCallback extends StringCallback {
    final ReadNewspagerFragment owner;

    ReadNewspagerLoadCallback(ReadNewspagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object result) {
        // 显示数据
        showContent((String) result);
    }

    /**
     * The owner's activity is cast to CountryJoinActivity, so this callback only works for a
     * fragment hosted by that activity.
     */
    @Override
    public void onError(Call call, Exception e) {

        ((CountryJoinActivity) owner.activity).hideLoading();
        // A first-page failure has nothing loaded to keep, so all content is replaced by the alert
        // layer; on later pages the loaded items stay and only a toast appears.
        if (owner.page == 1) {
            //显示异常提示
            owner.viewPager.setVisibility(View.GONE);
            owner.listView.setVisibility(View.GONE);
            owner.scrollView.setVisibility(View.GONE);
            //显示提醒图层
            owner.alertLayout.setVisibility(View.VISIBLE);
            // The retry listener is given this callback and reaches the fragment through its owner
            // field.
            owner.alertLayout.setOnClickListener(new ReadNewspagerRetryListener(this));
        } else {
            Toast.makeText(owner.activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
        }
    }

    public void showContent(String result) {
        // 隐藏加载状态
        ((CountryJoinActivity) owner.activity).hideLoading();

        // 显示数据
        owner.viewPager.setVisibility(View.VISIBLE);
        owner.listView.setVisibility(View.VISIBLE);
        owner.scrollView.setVisibility(View.VISIBLE);
        //隐藏提醒图层
        owner.alertLayout.setVisibility(View.GONE);
        //处理数据
        owner.handleNewsResponse(result);
    }
}
