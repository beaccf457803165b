/*
 * Receives the HTTP result of the joined-circles request for MyCicle, parses it and fills the
 * joined list, or shows a network-failure toast. The loading indicator is hidden first on both the
 * reply path and the error path.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.MyCircleInfo;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CircleInfoCallback3 extends StringCallback {
    final MyCicle cicle;

    CircleInfoCallback3(MyCicle cicle) {
        this.cicle = cicle;
    }

    /**
     * Parses the JSON into joinedInfo. Only on status "ok" does it replace joinedList and install
     * a fresh JoinedCircleAdapter; a null body or any other status leaves the list as it was.
     */
    public void handleResponse(String response) {
        cicle.hideLoading();
        Log.i("MyCicle", "http://www.app.example/ipaa/uh.php?g=Uh&m=Mtag&a=my_circle&type=join&name=" + cicle.prefs.getString("phone", ""));
        Log.i("MyCicle", response);
        if (response != null) {
            cicle.joinedInfo = JsonUtil.fromJson(response, MyCircleInfo.class);
            if ("ok".equals(cicle.joinedInfo.getStatus())) {
                cicle.joinedList = cicle.joinedInfo.getList();
                cicle.joinedListView.setAdapter(cicle.new JoinedCircleAdapter());
            }
        }
    }

    @Override
    public void onResponse(Object obj) {
        // The body arrives as an Object and is cast to String before parsing.
        handleResponse((String) obj);
    }

    @Override
    public void onError(Call call, Exception e) {
        cicle.hideLoading();
        Toast.makeText(cicle, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }
}
