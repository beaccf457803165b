/*
 * Loads a circle's details into the circle settings screen. The response is parsed into the
 * activity's circleDetail field, which then fills the picture, announcement and member-count
 * views. A network error and a non-"ok" status each only show a toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.CircleDetial;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CircleDetailCallback extends StringCallback{
    final ActivityCircleSetting activity;

    CircleDetailCallback(ActivityCircleSetting activityCircleSetting) {
        activity = activityCircleSetting;
    }

    @Override
    public void onResponse(Object response) {
        showCircleDetail((String)response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(activity,"请检查网络！稍后重试！",Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载圈子详情
     */
    public void showCircleDetail(String response){
        Log.i("ActivityCircleSetting",response);
        Log.i("ActivityCircleSetting","http://www.circle-server.example/ipaa/uh.php?g=Uh&m=Mtag&a=detail&tagid=" + activity.circleId);
        if (response != null){
            // Stored on the activity rather than in a local, and every step below reads it back
            // from there.
            activity.circleDetail = JsonUtil.fromJson(response,CircleDetial.class);
            if ("ok".equals(activity.circleDetail.getStatus())){
                // An empty picture path leaves circleFace as it was. Otherwise the relative path
                // is appended to the server base and loaded with the app-wide display options.
                if (!"".equals(activity.circleDetail.getData().getPic())){
                    activity.imageLoader.displayImage("http://www.circle-server.example/ipaa" + activity.circleDetail.getData().getPic(),activity.circleFace,MyApp.instance.displayOptions);
                }
                Log.i("ActivityCircleSetting",activity.circleDetail.getData().getAnnouncement());
                // An empty announcement keeps whatever publishEdit already shows.
                if (!"".equals(activity.circleDetail.getData().getAnnouncement())){
                    activity.publishEdit.setText(activity.circleDetail.getData().getAnnouncement());
                }
                // The count gets the suffix 人 (people), e.g. 12 becomes "12人".
                activity.memberText.setText(activity.circleDetail.getData().getMembernum() + "人");
            }else{
                Toast.makeText(activity,"获取信息失败!",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
