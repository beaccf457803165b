/*
 * Receives the reply to the business-type list request: a network failure shows a toast asking the
 * user to retry later, and a successful body string goes unchanged to the activity's showTypeList.
 */
package com.cyretia.zhaoshang.avtivity;

class BusinessResponseCallback extends com.zhy.http.okhttp.callback.StringCallback {
    final RequestBusinessCommitActivity activity;

    BusinessResponseCallback(RequestBusinessCommitActivity activity) {
        super();
        this.activity = activity;
    }

    public void onError(okhttp3.Call call, Exception exception) {
        android.widget.Toast.makeText(activity, "请检查网络！稍后重试！", android.widget.Toast.LENGTH_SHORT).show();
    }

    public void onResponse(String obj) {
        forwardResponse(obj);
    }

    public void forwardResponse(String response) {
        activity.showTypeList(response);
    }
}
