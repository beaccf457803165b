/*
 * Handles the result of JuheFragment's list request, and a response body goes to handleResponse.
 * On any failure, loading is hidden, the pull refresh is ended and a toast is shown. Only when
 * pageNum is 1 is the list also replaced by the error panel, whose click re-requests the url kept
 * in this callback.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class JuheDataCallback extends StringCallback {
    final JuheFragment fragment;
    /**
     * url is kept so that the retry listener can request the same address again.
     */
    final String url;

    JuheDataCallback(JuheFragment fragment, String str) {
        super();
        this.fragment = fragment;
        this.url = str;
    }

    @Override
    public void onResponse(Object response) {
        loadData((String) response);
    }

    @Override
    public void onError(Call call, Exception e) {
        ((MainActivity) this.fragment.activity).hideLoading();
        // The refresh is ended before the page check, so the indicator stops on the first page and
        // on later pages alike.
        this.fragment.listView.onRefreshComplete();
        if (this.fragment.pageNum == 1) {
            this.fragment.listView.setVisibility(View.GONE);
            this.fragment.alertLayout.setVisibility(View.VISIBLE);
            this.fragment.errorView.setBackground(this.fragment.getResources().getDrawable(R.drawable.neterror));
            this.fragment.alertLayout.setOnClickListener(new JuheDataRetryListener(this));
        }
        Toast.makeText(this.fragment.activity, "连接失败！请刷新重试", Toast.LENGTH_SHORT).show();
    }

    public void loadData(String json) {
        this.fragment.handleResponse(json);
    }
}
