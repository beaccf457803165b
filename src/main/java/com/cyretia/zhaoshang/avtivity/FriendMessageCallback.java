/*
 * Loads the greeting messages other users sent, for the friend-request screen. Status "ok" shows
 * the message list and, when the response carries a list, replaces friendMessages. The adapter is
 * made on the first load and only notified afterwards. Any other status hides the list.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.FriendMessage;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class FriendMessageCallback extends StringCallback{
    final ActivityFriendRequest request;

    FriendMessageCallback(ActivityFriendRequest activityFriendRequest) {
        request = activityFriendRequest;
    }

    @Override
    public void onResponse(Object response) {
        handleFriendMessages((String)response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(request,"请检查网络！稍后重试！",Toast.LENGTH_SHORT).show();
    }

    public void handleFriendMessages(String response){
        Log.i("ActivityFriendRequest","打招呼："+"http://www.circle-server.example/ipaa/uh.php?g=Uh&m=Message&a=poke_list&name="+ request.prefs.getString("phone",""));
        Log.i("ActivityFriendRequest",response);
        if (response != null){
            // The parsed object is kept on the activity as friendMessage.
            request.friendMessage = JsonUtil.fromJson(response, FriendMessage.class);
            if ("ok".equals(request.friendMessage.getStatus())){
                request.sendMessageListView.setVisibility(View.VISIBLE);
                // With a null list the view turns visible but keeps its earlier rows.
                if(request.friendMessage.getList() != null){
                    request.friendMessages = request.friendMessage.getList();

                    // Later loads take this branch, e.g. the reload ReplyCallback starts after a
                    // reply or ignore. They refresh the existing adapter instead of replacing it.
                    if (request.friendMessageAdapter != null){
                        request.friendMessageAdapter.notifyDataSetChanged();
                    }else{

                        request.friendMessageAdapter = request.new FriendMessageAdapter();
                        request.sendMessageListView.setAdapter(request.friendMessageAdapter);
                    }
                }

            }else{
                // Only hidden: friendMessages and the attached adapter are left as they were.
                request.sendMessageListView.setVisibility(View.GONE);
            }
        }


    }
}
