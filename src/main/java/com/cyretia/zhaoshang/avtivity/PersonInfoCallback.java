/*
 * Applies the logged-in user's profile reply to MainActivity. A network error hides the content
 * and tabs and shows loadingLayout as a retry target. A reply restores the content and tabs and is
 * parsed into person. On state "ok", the profile fields are stored in the shared preferences and
 * cityText is set from the home region. Any other state shows an account-error toast, opens
 * LoginActivity and finishes MainActivity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.Person;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PersonInfoCallback extends StringCallback {
    final MainActivity activity;
    final String url;
    final String title;

    PersonInfoCallback(MainActivity activity, String url, String title) {
        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onResponse(Object response) {
        applyPersonData((String) response);
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideLoading();
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.contentFrame.setVisibility(View.GONE);
        activity.publishTab.setVisibility(View.GONE);
        activity.bottomTabLayout.setVisibility(View.GONE);
        activity.leftLayout.setVisibility(View.GONE);
        // RetryClickListener receives this callback so it can call login again with the same url
        // and title.
        activity.loadingLayout.setOnClickListener(new RetryClickListener(this));
        Toast.makeText(activity, "请求失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    public void applyPersonData(String data2) {
        activity.hideLoading();
        activity.loadingLayout.setVisibility(View.GONE);
        activity.publishTab.setVisibility(View.VISIBLE);
        activity.bottomTabLayout.setVisibility(View.VISIBLE);
        activity.leftLayout.setVisibility(View.VISIBLE);
        activity.contentFrame.setVisibility(View.VISIBLE);
        if (data2 != null) {
            activity.person = JsonUtil.fromJson(data2, Person.class);
            Log.i("data2", "数据长度" + data2);
        }
        // With a null body, person is not reassigned, so this check reads the previously parsed
        // value.
        if ("ok".equals(activity.person.getState())) {
            Person.ListBean data3 = activity.person.getList();
            // Each preference write uses its own editor and commits synchronously.
            activity.prefs.edit().putString("imagepath", data3.getFace()).commit();
            activity.prefs.edit().putString("position", data3.getPosition()).commit();
            // homeaddress is built from the deepest region level that holds a real value, joined
            // by spaces. All three empty stores "". An empty city or "全省" (whole province) stores
            // only the province. A prefecture that is empty or "全县" (whole county) stores
            // "province city". Otherwise all three are stored, so province A, city B, prefecture C
            // gives "A B C".
            if (data3.getApp_province().equals("") && data3.getApp_city().equals("") && data3.getApp_prefectural().equals("")) {
                activity.prefs.edit().putString("homeaddress", "").commit();
                Log.i("MainActivity", data3.getApp_province());
            } else if (data3.getApp_city().equals("") | data3.getApp_city().equals("全省")) {
                activity.prefs.edit().putString("homeaddress", data3.getApp_province()).commit();
                activity.cityText.setText(data3.getApp_province());
                Log.i("MainActivity", "222");
            } else if (data3.getApp_prefectural().equals("") | data3.getApp_prefectural().equals("全县")) {
                activity.prefs.edit().putString("homeaddress", data3.getApp_province() + " "
                        + data3.getApp_city()).commit();
                activity.cityText.setText(data3.getApp_city());
                Log.i("MainActivity", "333");
            } else {
                activity.prefs.edit().putString("homeaddress", data3.getApp_province() + " "
                        + data3.getApp_city() + " " + data3.getApp_prefectural()).commit();
                activity.cityText.setText(data3.getApp_prefectural());
                Log.i("MainActivity", "444");
            }
            // cityText is then reset from the stored value. An empty value gives the default city,
            // which is the only place cityText is set when all three levels were empty. Otherwise
            // the last space-separated part is used, so "A B C" shows C.
            String homeAddress = activity.prefs.getString("homeaddress", "");
            if ("".equals(homeAddress) || homeAddress == null) {
                activity.cityText.setText("北京");
            } else {
                Log.i("MainActivity", "555" + homeAddress + "55");
                if (homeAddress.contains(" ")) {
                    int curSize = homeAddress.split(" ").length;
                    Log.i("MainActivity", "iii" + curSize + "iii");
                    activity.cityText.setText(homeAddress.split(" ")[curSize - 1]);
                } else {
                    activity.cityText.setText(homeAddress);
                }
            }
            // cityChosen is set only on the "ok" path.
            activity.cityChosen = true;
            Log.i("MainActivity", "政府网" + data3.getZfurl());
            // These keys are read from prefs elsewhere; mid, for instance, is appended to the
            // publishing and consulting page addresses.
            activity.prefs.edit().putString("zfurl", data3.getZfurl()).commit();
            activity.prefs.edit().putString("zsurl", data3.getZsurl()).commit();
            activity.prefs.edit().putString("address", data3.getAddress()).commit();
            activity.prefs.edit().putString("pid", data3.getPid()).commit();
            activity.prefs.edit().putString("cid", data3.getCid()).commit();
            activity.prefs.edit().putString("xid", data3.getXid()).commit();
            activity.prefs.edit().putString("app_prefectural", data3.getApp_prefectural()).commit();
            activity.prefs.edit().putString("mid", data3.getMid()).commit();
            // Returning here skips the login redirect below, which runs for every state other than
            // "ok".
            return;
        }
        Toast.makeText(activity, "账号异常,请重新登录！", Toast.LENGTH_SHORT).show();
        activity.intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(activity.intent);
        activity.finish();
    }
}
