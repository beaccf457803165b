/*
 * Handles the reply to submitting a business request: it hides the loading indicator in every
 * case, parses the body into a CommitBean stored on the activity, and then either closes the
 * screen or shows the server's message.
 */
package com.cyretia.zhaoshang.avtivity;

import com.cyretia.zhaoshang.bean.CommitBean;
import com.cyretia.zhaoshang.util.JsonUtil;

class CommitCallback extends com.zhy.http.okhttp.callback.StringCallback {
    final RequestBusinessCommitActivity activity;

    CommitCallback(RequestBusinessCommitActivity activity) {
        super();
        this.activity = activity;
    }

    public void onError(okhttp3.Call call, Exception exception) {
        activity.hideLoading();
        android.widget.Toast.makeText(activity, "网络异常！请稍后重试", android.widget.Toast.LENGTH_SHORT).show();
    }

    public void onResponse(String obj) {
        handleCommitResponse(obj);
    }

    public void handleCommitResponse(String object) {
        activity.hideLoading();
        // A null body produces no toast; the loader is still hidden.
        if (object != null) {
            activity.commitBean = JsonUtil.fromJson(object, CommitBean.class);
            // On success the form closes after the toast; on failure the server's info text is
            // shown and the user stays on the form.
            if (activity.commitBean.isStatus()) {
                android.widget.Toast.makeText(activity, "提交成功", android.widget.Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            if (!activity.commitBean.isStatus()) {
                android.widget.Toast.makeText(activity, activity.commitBean.getInfo(), android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
