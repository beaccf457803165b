/*
 * Fills ActivityCircleInfo with one circle's details from a JSON reply and decides which action
 * button to show. Both onResponse and onError hide the loading indicator first; an error then only
 * shows a network-failure toast. On status "ok", the text views get the circle's name, counts,
 * type and announcement, and the picture is loaded through the shared ImageLoader with the
 * app-wide display options. The join and enter buttons are then wired to listeners built with this
 * callback.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.bean.CircleDetial;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CircleInfoCallback2 extends StringCallback {
    final ActivityCircleInfo activity;

    CircleInfoCallback2(ActivityCircleInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        showCircleDetail((String) response);
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideLoading();
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void showCircleDetail(String queryTopices) {
        activity.hideLoading();
        Log.i("ActivityCircleInfo", queryTopices);
        // Only logs the detail request address built from circleId; nothing reads the string
        // afterwards.
        Log.i("ActivityCircleInfo", "http://www.investportal.example/ipaa/uh.php?g=Uh&m=Mtag&a=detail&tagid="
                + activity.circleId
        );
        if (queryTopices != null) {
            CircleDetial circleInfo = JsonUtil.fromJson(queryTopices, CircleDetial.class);
            if ("ok".equals(circleInfo.getStatus())) {
                // The picture path is relative and is appended to the site prefix. An empty path
                // skips loading, so circleFace keeps whatever it showed before.
                if (!"".equals(circleInfo.getData().getPic())) {
                    ImageLoader.getInstance().displayImage("http://www.investportal.example/ipaa" +
                            circleInfo.getData().getPic(), activity.circleFace, MyApp.instance.displayOptions);
                }
                activity.circleName.setText(circleInfo.getData().getTagname());
                // The member count appears twice: labelled here, and with a unit suffix in
                // memberNum below.
                activity.circleNumber.setText("人数：" + circleInfo.getData().getMembernum());
                activity.circleType.setText(circleInfo.getData().getFieldid());
                activity.circleTopic.setText("话题：" + circleInfo.getData().getThreadnum());
                activity.judgeText.setText("评论：" + circleInfo.getData().getPostnum());
                activity.publicText.setText(circleInfo.getData().getAnnouncement());
                activity.memberNum.setText(circleInfo.getData().getMembernum() + "人");
            } else {
                Toast.makeText(activity, "获取信息失败!", Toast.LENGTH_SHORT).show();
            }
            // Both buttons start hidden, even when the status is not "ok". Unless isHost is
            // "noshow" or the reply has no data, exactly one is shown: join when isjoin is "join",
            // otherwise enter, which keeps circleInfo.
            activity.joinButton.setVisibility(View.GONE);
            activity.comeInButton.setVisibility(View.GONE);
            if (!"noshow".equals(activity.isHost) && circleInfo.getData() != null) {
                // Only the activity's isJoin is logged; the choice below uses the reply's isjoin.
                Log.i("ActivityCircleInfo", activity.isJoin);
                if ("join".equals(circleInfo.getData().getIsjoin())) {
                    activity.joinButton.setVisibility(View.VISIBLE);
                    // The listener is given this callback rather than the activity.
                    activity.joinButton.setOnClickListener(new RefreshClickListener(this));
                } else {
                    activity.comeInButton.setVisibility(View.VISIBLE);
                    activity.comeInButton.setOnClickListener(new CircleTopicClickListener3(this, circleInfo));
                }
            }
        }
    }
}
