/*
 * Handles the server's answer to replying to, or ignoring, a greeting on the friend-request
 * screen. The reply string passed in picks the case. On "ok" the greeting list is reloaded, and
 * "no" and "nothing" get their own failure toasts.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.KeyboardUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ReplyCallback extends StringCallback{
    final ActivityFriendRequest request;
    /**
     * The value the caller passed in; only whether it is empty matters here.
     */
    final String reply;

    ReplyCallback(ActivityFriendRequest activityFriendRequest, String reply) {
        request = activityFriendRequest;
        this.reply = reply;
    }

    @Override
    public void onResponse(Object response) {
        handleReply((String)response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(request,"请检查网络！稍后重试！",Toast.LENGTH_SHORT).show();
    }

    public void handleReply(final String response){
        Log.i("ActivityFriendRequest",response);
        if(response != null){
            // Parsed with the JoinCircle bean and stored on the activity as joinCircle.
            request.joinCircle = JsonUtil.fromJson(response, JoinCircle.class);
            if(("ok").equals(request.joinCircle.getStatus())){
                // An empty reply string selects the reply-sent branch, which hides the reply box,
                // clears the text and switches the input method. Any non-empty value shows the
                // ignore message.
                if ("".equals(reply)){
                    Toast.makeText(request,"回复成功！",Toast.LENGTH_SHORT).show();
                    request.sendReplyLayout.setVisibility(View.GONE);
                    request.replyEditText.setText("");
                    KeyboardUtils.switchInputMethod(request);
                }else{
                    Toast.makeText(request,"忽略招呼成功！",Toast.LENGTH_SHORT).show();
                }
                // Reloads for both branches, so the answered greeting's new state is fetched.
                request.loadFriendMessages();
            }else if(("no").equals(request.joinCircle.getStatus())){
                Toast.makeText(request,"回复失败！",Toast.LENGTH_SHORT).show();
            }else if(("nothing").equals(request.joinCircle.getStatus())){
                Toast.makeText(request,"回复消息是空！",Toast.LENGTH_SHORT).show();
            }
        }
    }

}
