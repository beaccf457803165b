/*
 * Receives the result of the list request for this screen. On success it hides the loading
 * indicator, shows the banner, list and scroll views, hides the alert layout and hands the body to
 * fragment.onListLoaded. On failure with pageNumber 1, the content is swapped for a tappable alert
 * layout that retries. A failure on a later page only shows a toast.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.avtivity.CountryJoinActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 加载列表数据的回调，成功或失败
 *
 */

class PPPFragmentLoadCallback extends StringCallback {

    final PPPFragment fragment;

    PPPFragmentLoadCallback(PPPFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The response arrives as a String, and the success path goes through showData.
     */
    @Override
    public void onResponse(String response) {
        showData(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        ((CountryJoinActivity) fragment.activity).hideLoading();
        // Only a failed first page replaces the whole screen with the retry layout, because later
        // pages still have rows worth keeping.
        if (fragment.pageNumber == 1) {
            fragment.viewPager.setVisibility(View.GONE);
            fragment.countryJoinList.setVisibility(View.GONE);
            fragment.pullScroll.setVisibility(View.GONE);
            fragment.alertLayout.setVisibility(View.VISIBLE);
            fragment.alertLayout.setOnClickListener(new PPPFragmentRetryListener(this));

        } else {
            Toast.makeText(fragment.activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
        }

    }

    public void showData(String result) {
        ((CountryJoinActivity) fragment.activity).hideLoading();
        fragment.viewPager.setVisibility(View.VISIBLE);
        fragment.countryJoinList.setVisibility(View.VISIBLE);
        fragment.pullScroll.setVisibility(View.VISIBLE);
        fragment.alertLayout.setVisibility(View.GONE);
        fragment.onListLoaded(result);
    }
}
