/*
 * HTTP callback for the Xiehui grid. Success passes the body to onDataLoaded. Failure always hides
 * the loading indicator and ends the grid's refresh; on page 1 it then replaces the grid with a
 * network-error layout that retries on tap, and on later pages it only shows a toast, leaving
 * loaded items on screen.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class XiehuiCallback extends StringCallback {
    final XiehuiFragment fragment;

    XiehuiCallback(XiehuiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        ((MainActivity) fragment.activity).hideLoading();
        // Ending the refresh before the branch stops the spinner in both cases.
        fragment.gridView.onRefreshComplete();
        if (fragment.page == 1) {
            fragment.gridView.setVisibility(View.GONE);
            fragment.alertLayout.setVisibility(View.VISIBLE);
            fragment.errorImage.setBackground(fragment.getResources().getDrawable(R.drawable.neterror));
            fragment.alertLayout.setOnClickListener(new XiehuiRetryListener(this));
        } else {
            Toast.makeText(fragment.activity, "连接失败！请刷新重试", Toast.LENGTH_SHORT).show();
        }
    }

    public void handleResponse(String response) {
        fragment.onDataLoaded(response);
    }
}
