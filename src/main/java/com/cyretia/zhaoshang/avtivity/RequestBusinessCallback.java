/*
 * Handles each page of the user's request-business list for MyRequestBusinessActivity. Each reply
 * is logged along with the stored mid and current page, then passed to handleListResponse.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class RequestBusinessCallback extends StringCallback {
    final MyRequestBusinessActivity activity;

    RequestBusinessCallback(MyRequestBusinessActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(String response) {
        Log.e("deleteId==", "删除url==http://www.app.example/ipaa/index.php?g=home&m=Entrust&a=my_entrust&mid=" + activity.prefs.getString("mid", "") + "&page=" + activity.page);
        activity.handleListResponse(response);
    }

    @Override
    public void onResponse(Object s) {
        handleResponse((String) s);
    }

    @Override
    public void onError(Call call, Exception e) {
        // On error the call is cancelled, the loading indicator is hidden and the pull refresh is
        // ended. A failed first page hides the list and turns the loading area into a retry
        // button; later pages only show a toast and keep the rows already loaded.
        call.cancel();
        activity.hideLoading();
        activity.listView.onRefreshComplete();
        if (activity.page == 1) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            activity.loadingLayout.setOnClickListener(new RequestBusinessRetryListener(this));
            return;
        }
        Toast.makeText(activity, "连接失败！请刷新重试", Toast.LENGTH_SHORT).show();
    }
}
