/*
 * Handles the server reply to a delete-friend request from the FriendInfo screen by parsing it
 * into that activity's agreeAdd field. An ok status shows a success toast, returns result code 5
 * and closes the screen; any other status shows a failure toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.AgreeAdd;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class DeleteFriendCallback extends StringCallback
{
    final FriendInfo friendInfo;

    DeleteFriendCallback(FriendInfo friendInfo)
    {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onResponse(Object response)
    {
        handleDeleteResult((String) response);
    }

    @Override
    public void onError(Call call, Exception e)
    {
        // A network or HTTP failure only shows a toast, and the screen stays open.
        Toast.makeText(friendInfo, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void handleDeleteResult(String response)
    {
        Log.i("FriendInfo", response);
        // A null response does nothing: no toast is shown and the screen stays open.
        if (response != null)
        {
            friendInfo.agreeAdd = JsonUtil.fromJson(response, AgreeAdd.class);
            if ("ok".equals(friendInfo.agreeAdd.getStatus()))
            {
                Toast.makeText(friendInfo, "删除成功！", Toast.LENGTH_SHORT).show();
                // Result code 5 and the intent this screen was started with are set before finish,
                // so the caller receives them.
                friendInfo.setResult(5, friendInfo.getIntent());
                friendInfo.finish();
                return;
            }
            Toast.makeText(friendInfo, "删除失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
