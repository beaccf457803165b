/*
 * String callback for BusinessCardSearch. A reply is cast to String and passed unchanged to the
 * activity's handleSearchResult. A failed request only shows a network-error toast and leaves the
 * screen as it is.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class SearchCallback extends StringCallback {
        private final BusinessCardSearch activity;

        SearchCallback(BusinessCardSearch activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Object response) {
            handleResponse((String) response);
        }

        @Override
        public void onError(Call call, Exception e) {
            Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
        }

        public void handleResponse(String response) {
            activity.handleSearchResult(response);
        }
    }
