/*
 * Handles CircleActivity's profile request and parses the JSON into activity.backgroundPic. On
 * status "ok" it records the background url and avatar path in the activity's prefs, shows the
 * nickname and runs the storage-permission check. For any non-null response it then wires the
 * nickname, background and avatar clicks and calls initRefresh.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.BackgroundPic;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class BackgroundPicCallback extends StringCallback {

    final CircleActivity activity;

    BackgroundPicCallback(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((String) o);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(activity,"请求失败，请检查网络!",Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String response) {
        // A null response skips everything, including the listener wiring and initRefresh.
        if(response!=null) {
            activity.backgroundPic = JsonUtil.fromJson(response, BackgroundPic.class);
            Log.i("asker", "路径" + response);
            if("ok".equals(activity.backgroundPic.getStatus())){
            if(!"".equals(activity.backgroundPic.getInfo().getMainpic())){
                // Stored with the "/ipaa" prefix, so main picture "/up/b.jpg" becomes
                // "/ipaa/up/b.jpg". An empty main picture shows the default drawable instead.
                activity.prefs.edit().putString("Backgroundurl", "/ipaa" + activity.backgroundPic.getInfo().getMainpic()).commit();
                Log.i("asker", "路径" + response);
            }else{
                activity.bigCircleFace.setBackground(activity.getResources().getDrawable(R.drawable.blog_pic));
            }
            activity.prefs.edit().putString("imagepath", activity.backgroundPic.getInfo().getFace()).commit();
            activity.circleNameText.setText(activity.backgroundPic.getInfo().getNickname());
            // This brace closes the "ok" block, so the listeners below are set for any parsed
            // status.
            activity.checkStoragePermission();}
            // 微圈名称点击事件  跳转到好友信息界面
            activity.circleNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the same intent as FriendDeleteClickListener: the circle owner's
                    // phone as username, with the delete action.
                    Intent intent = new Intent(activity, FriendInfo.class);
                    intent.putExtra("username", activity.phone);
                    intent.putExtra("isadd", "true");
                    intent.putExtra("addOrDelete", "delete");
                    activity.startActivity(intent);
                }
            });

            // 背景点击事件   弹出选择图片窗口
            activity.bigCircleFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showPopupPicture(activity.circleTypeLayout);
                }
            });

            // 头像点击事件   显示大头像
            activity.myFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is kept in the shared cameraIntent field, as BigFaceClickListener
                    // does.
                    activity.cameraIntent = new Intent(activity, BigFace.class);
                    activity.cameraIntent.putExtra("face", "");
                    activity.startActivity(activity.cameraIntent);
                }
            });
            // Runs once per non-null response, after the click handlers are set.
            activity.initRefresh();
        }
    }
}
