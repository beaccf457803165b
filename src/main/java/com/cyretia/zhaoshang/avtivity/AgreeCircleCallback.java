/*
 * Handles the server's answer after the user accepts or ignores a circle invitation on the
 * friend-request screen. The response is logged and parsed as AgreeCircle JSON. A status of "ok"
 * reloads the circle invitation list through the activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.AgreeCircle;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class AgreeCircleCallback extends StringCallback{
    /**
     * Owning screen, used as the Toast context and to start the reload.
     */
    final ActivityFriendRequest request;

    AgreeCircleCallback(ActivityFriendRequest activityFriendRequest) {
        request = activityFriendRequest;
    }

    @Override
    public void onResponse(Object response) {
        handleAgreeCircle((String)response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(request,"请检查网络！稍后重试！",Toast.LENGTH_SHORT).show();
    }

    public void handleAgreeCircle(String response){
        Log.i("ActivityFriendRequest",response);
        if (response != null){
            AgreeCircle agreeCircle = JsonUtil.fromJson(response, AgreeCircle.class);
            if ("ok".equals(agreeCircle.getStatus())){
                // The info field says what the server applied: "join" means accepted, and any
                // other value is reported as ignored.
                if("join".equals(agreeCircle.getInfo())){
                    Toast.makeText(request,"加入圈子成功！",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(request,"已忽略圈子申请！",Toast.LENGTH_SHORT).show();
                }
                request.loadTagAgreeList();
            }else{
                Toast.makeText(request,"加入失败失败！",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
