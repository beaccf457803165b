package com.cyretia.zhaoshang.util;

import android.content.Intent;

import com.cyretia.zhaoshang.avtivity.PersonActivityChange;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Sends one changed profile field of PersonActivityChange (the same form as
 * PersonActivity.updateinfo). On success the value is stored under the preference key the profile
 * screen re-reads, and the screen returns the result code that tells the profile screen which row
 * to refresh.
 */
public class ProfileUpdater {
    final PersonActivityChange activity;
    final Intent startIntent;

    public ProfileUpdater(PersonActivityChange activity, Intent startIntent) {
        this.activity = activity;
        this.startIntent = startIntent;
    }

    public void submitChange(String phone, String password, String type, String value) {
        activity.showLoading();
        OkHttpUtils.post()
                .url("https://www.app-server.example/ipaa/index.php?g=home&m=Update&a=update_user")
                .addParams("phone", phone)
                .addParams("pwd", password)
                .addParams("type", type)
                .addParams("everthing", value)
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new ProfileChangeCallback(this, type, value));
    }

    /** Stores the new value and closes the screen with the code for its row. */
    final void finishChange(String type, String value) {
        String key;
        int resultCode;
        if ("app_nickname".equals(type)) {
            key = "nickname";
            resultCode = 1;
        } else if ("uname".equals(type)) {
            key = "uname";
            resultCode = 2;
        } else if ("phone".equals(type)) {
            key = "officephone";
            resultCode = 4;
        } else if ("company".equals(type)) {
            key = "company";
            resultCode = 5;
        } else if ("department".equals(type)) {
            key = "department";
            resultCode = 6;
        } else if ("address".equals(type)) {
            key = "address";
            resultCode = 7;
        } else {
            activity.finish();
            return;
        }
        MyApp.instance.preferences.edit().putString(key, value).commit();
        activity.setResult(resultCode, startIntent);
        activity.finish();
    }
}
