/*
 * Handles the server reply to saving the chosen home address. The JSON is parsed into a Result. On
 * an "ok" state, the selected name and the province, city and area ids are returned to the caller
 * and written to the activity's preferences, together with two URLs taken from the result's list,
 * and then the activity closes. A "no" state only shows a failure toast. Any other state does
 * nothing visible.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.Result;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class AddressSaveCallback extends StringCallback {
    final AddressActivity activity;

    public void onResponse(Object obj) {
        parseResult((String) obj);
    }

    public void onError(Call call, Exception ex) {
        // On a network failure the call is cancelled and a toast is shown, and no preference or
        // result is written.
        call.cancel();
        Toast.makeText(activity, "请求失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    public void parseResult(String json) {
        Log.i("AddressActivity", "数据返回post" + json);
        Log.i("AddressActivity", (new StringBuilder(String.valueOf(activity.prefs.getString("phone", "")))).append("address").append(activity.provinceId).append("*")
                .append(activity.cityId).append("**").append(activity.areaId).toString());
        Result result = (Result) JsonUtil.fromJson(json, com.cyretia.zhaoshang.bean.Result.class);
        if ("ok".equals(result.getState())) {
            Toast.makeText(activity, "设置成功！", Toast.LENGTH_SHORT).show();
            // The extra goes on the activity's own launching intent, and result code 9 is set
            // before finish, so the caller receives the new address when this screen returns.
            Intent data = activity.getIntent();
            data.putExtra("homeaddress", activity.selectedName);
            activity.setResult(9, data);
            // Each key is committed in its own synchronous edit, so all six values are stored
            // before finish runs.
            activity.prefs.edit().putString("homeaddress", activity.selectedName).commit();
            activity.prefs.edit().putString("zsurl", result.getList().getZsurl()).commit();
            activity.prefs.edit().putString("zfurl", result.getList().getZfwurl()).commit();
            activity.prefs.edit().putString("pid", activity.provinceId).commit();
            activity.prefs.edit().putString("cid", activity.cityId).commit();
            activity.prefs.edit().putString("xid", activity.areaId).commit();
            Log.e("id", (new StringBuilder("pid===")).append(activity.provinceId).append("cid===").append(activity.cityId).append("xid===")
                    .append(activity.areaId).toString());
            activity.finish();
        } else if ("no".equals(result.getState())) {
            Toast.makeText(activity, "设置失败！", Toast.LENGTH_SHORT).show();
        }
    }

    AddressSaveCallback(AddressActivity addressActivity) {
        super();
        this.activity = addressActivity;
    }
}
