/*
 * Fetches the user's circles when picking where to post a topic. On "ok" the list is stored on the
 * activity as circleList, and the selection popup opens anchored at newTopicLayout. Otherwise the
 * user is told to join a circle first.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.MyCircleInfo;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class MyCircleCallback extends StringCallback{
    final ActivityCircleTopic topic;

    MyCircleCallback(ActivityCircleTopic activityCircleTopic) {
        topic = activityCircleTopic;
    }

    @Override
    public void onResponse(Object response) {
        handleMyCircles((String)response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(topic,"请检查网络！稍后重试！",Toast.LENGTH_SHORT).show();
    }

    public void handleMyCircles(String response){
        Log.i("MyCicle",response);
        if (response != null){
            topic.myCircleInfo = JsonUtil.fromJson(response, MyCircleInfo.class);
            if ("ok".equals(topic.myCircleInfo.getStatus())){
                // Must be set before the popup opens, because CircleSelectItemListener indexes
                // this list by the tapped position.
                topic.circleList = topic.myCircleInfo.getList();
                topic.showPopupwindowCircle(topic.newTopicLayout);
            }else{
                Toast.makeText(topic,"请先加入圈子再发表话题！",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
