/*
 * Updates MyFriendList's pending friend-request badge from the server count. Status "ok" shows the
 * add icon and puts the count in the text view; any other status hides the icon.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.FriendRequestSize;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class FriendRequestSizeCallback extends StringCallback {
    final MyFriendList activity;

    FriendRequestSizeCallback(MyFriendList activity) {
        this.activity = activity;
    }

    public void handleResponse(String response) {
        Log.i("MyFriendList", response);
        if (response != null) {
            // The parsed result is kept on the activity in requestSize.
            activity.requestSize = JsonUtil.fromJson(response, FriendRequestSize.class);
            if ("ok".equals(activity.requestSize.getStatus())) {
                activity.addIcon.setVisibility(View.VISIBLE);
                // setText receives getCount's value directly. The return skips the hide below, so
                // the icon stays visible.
                activity.addText.setText(activity.requestSize.getCount());
                return;
            }
            activity.addIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((String) obj);
    }

    @Override
    public void onError(Call call, Exception e) {
        // A network error only shows a toast and leaves the icon as it was.
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }
}
