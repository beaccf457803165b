/*
 * Fills PersonActivity's profile views from the user-info JSON and caches each field in prefs.
 * onResponse casts the reply to String, JsonUtil parses it into Message, and every value comes
 * from list.data.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.Message;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 个人信息回调类
 */
class PersonInfoCallback2 extends StringCallback {
    final PersonActivity activity;

    PersonInfoCallback2(PersonActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // On failure the views keep their current text.
        Toast.makeText(activity.context, "获取信息失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Object response) {
        showPersonInfo((String) response);
    }

    public void showPersonInfo(String response) {
        Log.i("PersonActivity", "数据" + response);
        // The reply goes to JsonUtil without a null check.
        Message message = JsonUtil.fromJson(response, Message.class);

        // nickname name sex email phone address company department position industry
        activity.myName.setText(message.getList().getData().getApp_nickname() + "");
        activity.myTrueName.setText(message.getList().getData().getUname() + "");
        activity.mySex.setText(message.getList().getData().getSex() + "");
        activity.myEmail.setText(message.getList().getData().getEmail() + "");
        activity.myPhone.setText(message.getList().getData().getPhone() + "");
        activity.myAddress.setText(message.getList().getData().getAddress() + "");
        activity.myCompany.setText(message.getList().getData().getCompany() + "");
        activity.myDepartment.setText(message.getList().getData().getDepartment() + "");
        activity.tv_jobText.setText(message.getList().getData().getPosition() + "");
        activity.myIndustry.setText(message.getList().getData().getIndustry() + "");

        // 数据保存至串池文件
        activity.prefs.edit().putString("imagepath", message.getList().getData().getFace()).commit();
        activity.prefs.edit().putString("nickname", message.getList().getData().getApp_nickname()).commit();
        activity.prefs.edit().putString("uname", message.getList().getData().getUname()).commit();
        activity.prefs.edit().putString("sex", message.getList().getData().getSex()).commit();
        activity.prefs.edit().putString("email", message.getList().getData().getEmail()).commit();
        // The phone number is cached as officephone, which leaves the "phone" key read by the
        // password flows untouched.
        activity.prefs.edit().putString("officephone", message.getList().getData().getPhone()).commit();
        activity.prefs.edit().putString("address", message.getList().getData().getAddress()).commit();
        activity.prefs.edit().putString("company", message.getList().getData().getCompany()).commit();
        activity.prefs.edit().putString("department", message.getList().getData().getDepartment()).commit();
        activity.prefs.edit().putString("position", message.getList().getData().getPosition()).commit();
        activity.prefs.edit().putString("industry", message.getList().getData().getIndustry()).commit();
    }
}
