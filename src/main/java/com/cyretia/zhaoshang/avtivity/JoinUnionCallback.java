/*
 * Handles the server's reply to a join request. A successful status shows a success toast and
 * closes the activity; otherwise the server's info text is shown.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.CommitBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class JoinUnionCallback extends StringCallback {
    final JoinUnionActivity activity;

    JoinUnionCallback(JoinUnionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        // A network failure only shows a toast, and the activity stays open.
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String response) {
        if (response != null) {
            // The raw response is logged after it is parsed.
            activity.commitBean = JsonUtil.fromJson(response, CommitBean.class);
            Log.i("JoinUnionActivity", "数据" + response);
        }

        // When the response is null, this check uses whatever commitBean the activity already
        // holds.
        if (activity.commitBean.isStatus()) {
            Toast.makeText(activity, "申请成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity, activity.commitBean.getInfo(), Toast.LENGTH_SHORT).show();
        }
    }
}
