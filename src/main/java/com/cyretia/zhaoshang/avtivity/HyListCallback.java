/*
 * Turns the Hy option list reply into MapHyBean entries in MapListActivity.hyList. It then posts
 * message 2 to the activity's handler, which builds the popup adapter from that list. A network
 * error only shows a toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.cyretia.zhaoshang.bean.MapHyBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HyListCallback extends StringCallback {
    final MapListActivity activity;

    HyListCallback(MapListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseHyList((String) response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void parseHyList(String hyList) {
        if (hyList != null) {
            activity.hyList = new ArrayList<>();
            try {
                activity.jsonArray = new JSONArray(hyList);
                activity.hyList = new ArrayList<>();
                // Each element must be an object with string fields ename and evalue. A missing
                // field throws JSONException, which ends the loop, keeps the entries built so far
                // and skips message 2.
                for (int i = 0; i < activity.jsonArray.length(); i++) {
                    JSONObject obj = (JSONObject) activity.jsonArray.get(i);
                    String ename = obj.getString("ename");
                    String evalue = obj.getString("evalue");
                    // selectedHy is overwritten on each pass, so it ends holding the last entry.
                    activity.selectedHy = new MapHyBean(ename, evalue);
                    activity.hyList.add(activity.selectedHy);
                }
                activity.handler.sendEmptyMessage(2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
