/*
 * Handles the create-circle reply for CreateCircle. On success it opens ActivityCircleSetting for
 * the new circle. Any other reply that parses is read as an existing circle and opens
 * ActivityCircleInfo with the user's role in it. A null reply, or one that is not a JSON object,
 * is ignored after logging.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.CircleInfo;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class CreateCircleCallback extends StringCallback {
    final CreateCircle activity;

    CreateCircleCallback(CreateCircle activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String response) {
        if (response != null) {
            Log.i("CreateCircle", response);
            JSONObject jsonData = null;
            try {
                // A malformed body returns here, so jsonData is non-null below.
                jsonData = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // optString gives an empty string for a missing key, so a reply without already takes
            // the existing-circle branch instead of throwing.
            if (jsonData.optString("already").equals("success")) {
                Toast.makeText(activity, "圈子创建成功！", Toast.LENGTH_SHORT).show();

                String tagId = jsonData.optString("tagid");
                Log.i("CreateCircle", "tagid" + tagId);
                Log.i("CreateCircle", "*****" + response);
                // Result code 2 is recorded for the caller of CreateCircle, and the settings
                // screen is started under request code 3.
                activity.setResult(2, activity.getIntent());
                Intent intent = new Intent(activity, ActivityCircleSetting.class);
                intent.putExtra("circleid", tagId);
                activity.startActivityForResult(intent, 3);
            } else {
                //解析圈子数据
                CircleInfo circleInfo = JsonUtil.fromJson(response, CircleInfo.class);

                Toast.makeText(activity, "圈子已存在！", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, ActivityCircleInfo.class);
                // The role is decided in order: the iszhu flag first, then status visit, and
                // anything else is a non-member. Each case sends circleid plus ishost and isjoin
                // as yes or no.
                if ("ok".equals(circleInfo.getIszhu())) {  //群主
                    intent.putExtra("circleid", circleInfo.getData().getTagid());
                    intent.putExtra("ishost", "yes");
                    intent.putExtra("isjoin", "yes");
                } else if ("visit".equals(circleInfo.getStatus())) {   //圈子成员
                    intent.putExtra("isjoin", "yes");
                    intent.putExtra("circleid", circleInfo.getData().getTagid());
                    intent.putExtra("ishost", "no");
                } else {    //未加入圈子
                    intent.putExtra("isjoin", "no");
                    intent.putExtra("circleid", circleInfo.getData().getTagid());
                    intent.putExtra("ishost", "no");
                }
                // tagname is the name typed in CreateCircle, as trimmed by
                // CreateCircleNameListener.
                intent.putExtra("tagname", activity.tagName);
                MyApp.getInstance().initActivityStack();
                MyApp.getInstance().addActivity(activity);
                activity.startActivity(intent);
            }
        }
    }
}
