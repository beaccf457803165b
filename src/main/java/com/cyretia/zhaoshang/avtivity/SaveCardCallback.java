/*
 * Handles the reply to saving a card from the edit screen. It logs the reply, the save URL built
 * with the user's stored phone, and every edited field. It then reads the JSON status: "ok" shows
 * a saved toast and closes the screen, "no" shows a failure toast, and "nothing" reports that no
 * value was entered. Other statuses leave the screen open with no message.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class SaveCardCallback extends StringCallback {
    final BusinessCardChange activity;

    SaveCardCallback(BusinessCardChange businessCardChange) {
        this.activity = businessCardChange;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((String) obj);
    }

    @Override
    public void onError(Call call, Exception exc) {
        Toast.makeText(this.activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String str) {
        Log.e("ssssssssss", "上传的数据==" + str);
        Log.e("1234.....", str);
        // The logged URL is built here from the phone number in the app's shared preferences.
        Log.e("1234.....", "http://www.cardapp.example/ipaa/uh.php?g=Uh&m=Card&a=add_card&name=" + MyApp.instance.preferences.getString("phone", ""));
        // The fields are joined with "**" in a fixed order: name, position, phone, company,
        // address, telephone, fax, email, website, postcode.
        Log.e("1234.....", this.activity.name + "**" + this.activity.position + "**" + this.activity.phone + "**" + this.activity.company + "**" + this.activity.address + "**" + this.activity.telephone + "**" + this.activity.fax + "**" + this.activity.email + "**" + this.activity.website + "**" + this.activity.postcode + "**");
        try {
            JSONObject jSONObject = new JSONObject(str);
            // optString gives "" for a missing status, which matches none of the branches below.
            String status = jSONObject.optString("status");
            Log.e("1234.....", status);
            if (status.equals("ok")) {
                Toast.makeText(this.activity, "保存成功", Toast.LENGTH_SHORT).show();
                this.activity.finish();
            } else if (status.equals("no")) {
                Toast.makeText(this.activity, "保存失败", Toast.LENGTH_SHORT).show();
            } else if (status.equals("nothing")) {
                Toast.makeText(this.activity, "没有添加任何值", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A body that is not JSON is only printed; the user gets no message and the screen
            // stays open.
            e.printStackTrace();
        }
    }
}
