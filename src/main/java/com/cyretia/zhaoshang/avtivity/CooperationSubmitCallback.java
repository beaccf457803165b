/*
 * Handles the server reply to a cooperation submission. A non-null body is parsed into an
 * ActivityOrder on the activity, and its status decides between a success toast that closes the
 * screen and a failure toast that leaves the form open. A network error only shows a retry-later
 * toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.ActivityOrder;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CooperationSubmitCallback extends StringCallback {
    final BusinessPartyCooperation cooperation;

    CooperationSubmitCallback(BusinessPartyCooperation businessPartyCooperation) {
        this.cooperation = businessPartyCooperation;
    }

    public void onResponse(String str) {
        handleOrderResult(str);
    }

    public void onError(Call call, Exception exception) {
        Toast.makeText(this.cooperation, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }


    public void handleOrderResult(String str) {
        if (str != null) {
            this.cooperation.order = JsonUtil.fromJson(str, ActivityOrder.class);
            Log.i("BusinessFormyself", "数据" + str);
        }
        // When the body is null, the order already held by the activity is the one checked.
        if (this.cooperation.order.isStatus()) {
            Toast.makeText(this.cooperation, "提交成功", Toast.LENGTH_SHORT).show();
            this.cooperation.finish();
            return;
        }
        Toast.makeText(this.cooperation, "提交失败", Toast.LENGTH_SHORT).show();
    }
}
