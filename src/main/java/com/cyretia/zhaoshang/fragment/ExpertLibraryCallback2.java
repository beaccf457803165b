/*
 * Receives the expert library page request. On success it hides the host activity's loading view,
 * shows the pager, list and scroll view, hides the alert layout and passes the text to
 * onPageLoaded. On failure it shows a full retry screen for the first page and only a toast for
 * later pages. Both paths cast the activity to CountryJoinActivity.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.avtivity.CountryJoinActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ExpertLibraryCallback2 extends StringCallback {
    final ExpertLibraryFragment fragment;

    ExpertLibraryCallback2(ExpertLibraryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String str) {
        showResult(str);
    }

    @Override
    public void onError(Call call, Exception e) {
        ((CountryJoinActivity) fragment.activity).hideLoading();
        // pageNo 1 means no content is on screen yet, so the whole area is swapped for the alert;
        // when a later page fails, the pages already shown stay visible.
        if (fragment.pageNo == 1) {
            fragment.viewPager.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.GONE);
            fragment.scrollView.setVisibility(View.GONE);
            fragment.alertLayout.setVisibility(View.VISIBLE);
            // Tapping the alert goes through ExpertLibraryRetryListener, which reaches the
            // fragment through this callback.
            fragment.alertLayout.setOnClickListener(new ExpertLibraryRetryListener(this));
        } else {
            Toast.makeText(fragment.activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
        }
    }

    public void showResult(String str) {
        ((CountryJoinActivity) fragment.activity).hideLoading();
        fragment.viewPager.setVisibility(View.VISIBLE);
        fragment.listView.setVisibility(View.VISIBLE);
        fragment.scrollView.setVisibility(View.VISIBLE);
        fragment.alertLayout.setVisibility(View.GONE);
        fragment.onPageLoaded(str);
    }
}
