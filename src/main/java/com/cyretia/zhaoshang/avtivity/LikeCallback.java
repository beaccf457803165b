/*
 * Handles the reply to a like request and stores the parsed JoinCircle on the activity. Status
 * "ok" swaps the given TextView's left icon to the liked drawable and shows a toast, while
 * "already" only shows a toast. Other statuses and a null response change nothing.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class LikeCallback extends StringCallback {

    final CircleActivity activity;
    final String url;
    final TextView view;

    LikeCallback(CircleActivity activity, String url, TextView view) {
        this.activity = activity;
        this.url = url;
        this.view = view;
    }

    @Override
    public void onResponse(String o) {
        handleResponse(o);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(activity,"请检查网络！稍后重试！",Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String response) {
        Log.i("CircleActivity", "url:" + url);
        Log.i("CircleActivity", "response:" + response);
        if (response != null) {
            // 解析JSON
            activity.joinCircle = JsonUtil.fromJson(response, JoinCircle.class);
            if ("ok".equals(activity.joinCircle.getStatus())) {
                // 点赞成功，修改图标
                Drawable drawable = activity.getResources().getDrawable(R.drawable.love_yes);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds
                // are set to its own minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Only the left slot is filled; the top, right and bottom icons are cleared.
                view.setCompoundDrawables(drawable, null, null, null);
                // 告知用户点赞成功
                Toast.makeText(activity, "点赞成功！", Toast.LENGTH_SHORT).show();
            } else if ("already".equals(activity.joinCircle.getStatus())) {
                Toast.makeText(activity, "已经点过赞了！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
