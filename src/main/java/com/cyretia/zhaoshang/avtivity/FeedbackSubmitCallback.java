/*
 * Handles the server reply to a feedback submission. Both outcomes first hide the loading
 * indicator. Errors cancel the call and show a network-failure toast. Replies are parsed as
 * JoinCircle, and the status picks a toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class FeedbackSubmitCallback extends StringCallback {
    
    final FeedbackActivity activity;
    /**
     * The title and content are kept only so the response handler can log them alongside the
     * stored mid and phone preferences.
     */
    final String title;
    final String content;
    
    FeedbackSubmitCallback(FeedbackActivity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
    }
    
    
    @Override
    public void onError(Call call, Exception e) {
        activity.hideLoading();
        call.cancel();
        Toast.makeText(activity, "上传失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onResponse(String response) {
        activity.hideLoading();
        Log.i("FeedbackActivity", response);
        Log.i("FeedbackActivity",activity.prefs.getString("mid", "") + "**" + activity.prefs.getString("phone", "") + "**" + title + "**" + content);
        JoinCircle joinCircle = JsonUtil.fromJson(response, JoinCircle.class);
        // Only "ok" closes the screen. "no" and "nohave" just show a toast, and any other status
        // leaves the screen open with no message.
        if("ok".equals(joinCircle.getStatus())){
            Toast.makeText(activity,"提交成功!",Toast.LENGTH_SHORT).show();
            activity.finish();
        }else if("no".equals(joinCircle.getStatus())){
            Toast.makeText(activity,"提交失败!",Toast.LENGTH_SHORT).show();
        }else if("nohave".equals(joinCircle.getStatus())){
            Toast.makeText(activity,"没有任何数据!",Toast.LENGTH_SHORT).show();
        }
    }
}
