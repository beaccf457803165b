/*
 * String callback for a BusinessMapActivity request. On a reply it logs a URL built from the mid
 * value in the activity's preferences (empty when absent), then passes the body to
 * parseBuyerStatus. A failed request only shows a network-error toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class MapCallback extends StringCallback {
        private final BusinessMapActivity activity;

        MapCallback(BusinessMapActivity activity) {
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
            Log.e("BusinessMapActivity",
                    "http://www.buyer-service.example/admin.php/AppControl/AppPrivilege/gobalbuyer/mid/"
                            + activity.prefs.getString("mid", ""));
            activity.parseBuyerStatus(response);
        }
    }
