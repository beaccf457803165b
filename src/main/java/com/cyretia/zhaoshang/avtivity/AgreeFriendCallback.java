/*
 * Handles the server's answer after the user accepts or ignores a friend request. The caller
 * passes in the choice it sent, so the message matches it. Status "ok" refreshes the request list,
 * while "already" and any other status only show a toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.AgreeAdd;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class AgreeFriendCallback extends StringCallback {
    final ActivityFriendRequest request;
    /**
     * Choice that was sent: "y" means accept, and any other value is treated as ignore.
     */
    final String agree;

    AgreeFriendCallback(ActivityFriendRequest activityFriendRequest, String agree) {
        request = activityFriendRequest;
        this.agree = agree;
    }

    @Override
    public void onResponse(Object response) {
        handleAgreeFriend((String)response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(request,"请检查网络！稍后重试！",Toast.LENGTH_SHORT).show();
    }

    public void handleAgreeFriend(String response){
        Log.i("ActivityFriendRequest",response);
        if (response != null){
            AgreeAdd agreeAdd = JsonUtil.fromJson(response, AgreeAdd.class);
            if ("ok".equals(agreeAdd.getStatus())){
                if ("y".equals(agree)){
                    // Set only on an accepted request, so the back button returns result code 2 to
                    // the caller.
                    request.hasChanged = true;
                    Toast.makeText(request,"添加好友成功！",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(request,"已忽略好友申请！",Toast.LENGTH_SHORT).show();
                }
                // Reload runs for both accept and ignore, so the handled request leaves the list.
                request.loadFriendRequests();
            }else if("already".equals(agreeAdd.getStatus())){
                Toast.makeText(request,"已经添加好友！",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(request,"添加失败！",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
