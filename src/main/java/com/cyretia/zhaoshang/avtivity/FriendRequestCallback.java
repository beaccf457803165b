/*
 * Loads pending friend requests for the friend-request screen. On "ok" the list view is shown, the
 * response list becomes friendRequests, and a new FriendRequestAdapter is attached. Other statuses
 * hide the list.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.FriendRequestList;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class FriendRequestCallback extends StringCallback{
    final ActivityFriendRequest request;

    FriendRequestCallback(ActivityFriendRequest activityFriendRequest) {
        request = activityFriendRequest;
    }

    @Override
    public void onResponse(Object response) {
        handleFriendRequests((String)response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(request,"请检查网络！稍后重试！",Toast.LENGTH_SHORT).show();
    }

    public void handleFriendRequests(String response){
        Log.i("ActivityFriendRequest", "好友request:http://www.circle-server.example/ipaa/uh.php?g=Uh&m=Friend&a=waitty&name="+request.prefs.getString("phone",""));
        Log.i("ActivityFriendRequest",response);
        if (response != null){
            // The parsed wrapper is kept on the activity as friendRequestList.
            request.friendRequestList = JsonUtil.fromJson(response, FriendRequestList.class);
            if ("ok".equals(request.friendRequestList.getStatus())){
                request.friendListView.setVisibility(View.VISIBLE);
                request.friendRequests = request.friendRequestList.getList();
                // A fresh adapter is set on every load, so the reload AgreeFriendCallback starts
                // rebuilds the rows from the new list.
                request.friendListView.setAdapter(request.new FriendRequestAdapter());

            }else{
                request.friendListView.setVisibility(View.GONE);
            }
        }
    }
}
