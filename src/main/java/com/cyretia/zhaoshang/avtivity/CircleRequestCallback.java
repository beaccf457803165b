/*
 * Loads pending circle invitations for the friend-request screen. On "ok" the invitation list is
 * shown, and the response list replaces the activity's circleRequestList. The adapter is created
 * on the first load and only notified on later ones. Any other status hides the list.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.CircleRequest;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CircleRequestCallback extends StringCallback{
    final ActivityFriendRequest request;

    CircleRequestCallback(ActivityFriendRequest activityFriendRequest) {
        request = activityFriendRequest;
    }

    @Override
    public void onResponse(Object response) {
        handleCircleRequests((String)response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(request,"请检查网络！稍后重试！",Toast.LENGTH_SHORT).show();
    }

    public void handleCircleRequests(String response){
        Log.i("ActivityFriendRequest","圈子邀请："+"http://www.circle-server.example/ipaa/uh.php?g=Uh&m=Message&a=poke_list&name="+ request.prefs.getString("phone",""));
        Log.i("ActivityFriendRequest",response);
        if (response != null){
            // The parsed object is kept on the activity as circleRequest.
            request.circleRequest = JsonUtil.fromJson(response, CircleRequest.class);
            if ("ok".equals(request.circleRequest.getStatus())){
                request.circleInviteListView.setVisibility(View.VISIBLE);
                // A null list leaves the earlier data and adapter in place, though the view has
                // already been made visible.
                if(request.circleRequest.getList() != null){
                    request.circleRequestList = request.circleRequest.getList();
                    // The adapter is an inner class created through request, so it is tied to this
                    // activity instance and is built only once.
                    if (request.circleRequestAdapter != null){
                        request.circleRequestAdapter.notifyDataSetChanged();
                    }else{
                        request.circleRequestAdapter = request.new CircleRequestAdapter();
                        request.circleInviteListView.setAdapter(request.circleRequestAdapter);
                    }
                }
            }else{
                // Hidden, not emptied: any adapter set earlier stays attached.
                request.circleInviteListView.setVisibility(View.GONE);
            }
        }
    }
}
