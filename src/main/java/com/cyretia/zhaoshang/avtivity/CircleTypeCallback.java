/*
 * Handles the reply to the circle type request made from CreateCircle. A null reply does nothing.
 * A status of ok stores the types and opens the type popup, and any other status shows a toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.cyretia.zhaoshang.bean.CircleType;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CircleTypeCallback extends StringCallback {
    final CreateCircle activity;
    CircleTypeCallback(CreateCircle activity) {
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
            CircleType circleType = JsonUtil.fromJson(response, CircleType.class);
            // A status other than ok leaves typeList as it was and no popup opens.
            if ("ok".equals(circleType.getStatus())) {
                // typeList is set before the popup opens, and CreateCircleTypeItemListener later
                // reads it by position.
                activity.typeList = circleType.getList();
                activity.showPopupwindowType(activity.circleTypeLayout);
            } else {
                Toast.makeText(activity, "没有得到相关数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
