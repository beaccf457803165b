/*
 * Handles the server reply to one profile-field change made in PersonActivity. On "ok" it writes
 * the new value to prefs and to the matching TextView; on "no" it shows a failure toast. Which
 * field is updated is decided by activity.str4 when the reply arrives, so str4 must not change
 * while a request is pending.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.cyretia.zhaoshang.bean.ChangePerson;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 个人信息修改回调类
 */
class ChangePersonCallback extends StringCallback {
    final PersonActivity activity;
    /**
     * Used only by the position branch; the industry and sex branches read activity.industryName
     * and activity.str2.
     */
    private final String newValue;

    ChangePersonCallback(PersonActivity activity, String newValue) {
        super();
        this.activity = activity;
        this.newValue = newValue;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Only a toast: the views and prefs keep their old values.
        Toast.makeText(activity.context, "修改失败！请检查网络！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Object response) {
        handleChangeResult((String) response);
    }

    public void handleChangeResult(String response) {
        if (response != null) {
            ChangePerson result = JsonUtil.fromJson(response, ChangePerson.class);
            // A null response, or a state other than "ok" or "no", produces no feedback.
            if ("ok".equals(result.getState())) {
                Toast.makeText(activity.context, "修改成功！", Toast.LENGTH_SHORT).show();
                if (activity.str4.equals("position")) {
                    activity.prefs.edit().putString("position", newValue).commit();
                    activity.tv_jobText.setText(newValue);
                } else if (activity.str4.equals("industry")) {
                    activity.prefs.edit().putString("industry", activity.industryName).commit();
                    activity.myIndustry.setText(activity.industryName);
                } else {
                    activity.prefs.edit().putString("sex", activity.str2).commit();
                    activity.mySex.setText(activity.str2);
                }
            } else if ("no".equals(result.getState())) {
                Toast.makeText(activity.context, "修改失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
