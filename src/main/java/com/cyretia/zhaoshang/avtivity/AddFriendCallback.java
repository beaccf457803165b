/*
 * Handles the asynchronous reply to a friend request sent from AddFriend. The HTTP library calls
 * onError on a network failure and onResponse with the body, which goes to handleResponse. The
 * parsed status is stored in the activity's addFriendStatus field, so the activity holds the last
 * result.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.AddFriendStatus;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Friend request response handler: parses the {@link AddFriendStatus},
 * shows a toast (success / already sent / error) and finishes the
 * activity on success or already sent.
 */
class AddFriendCallback extends StringCallback {

    final AddFriend activity;

    AddFriendCallback(AddFriend activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String json) {
        Log.i("FriendInfo", json);
        // A null body is ignored with no toast. Only "ok" and "already" close the screen. Any
        // other status, including a null one, shows the failure toast and keeps the form open so
        // the user can send again.
        if (json != null) {
            activity.addFriendStatus = JsonUtil.fromJson(json, AddFriendStatus.class);
            if ("ok".equals(activity.addFriendStatus.getStatus())) {
                Toast.makeText(activity, "好友请求发送成功！等待验证！", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else if ("already".equals(activity.addFriendStatus.getStatus())) {
                Toast.makeText(activity, "正在等待好友验证！请勿重复发送", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Toast.makeText(activity, "申请失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
