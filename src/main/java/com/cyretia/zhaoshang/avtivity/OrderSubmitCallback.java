/*
 * Handles the reply to submitting an activity order. The JSON is parsed into the form's order
 * field. The order's status then chooses between a success toast that closes the form and a
 * failure toast that leaves it open.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.ActivityOrder;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class OrderSubmitCallback extends StringCallback {
    final BusinessActivityFormyself formyself;

    public void onResponse(Object obj) {
        parseOrder((String) obj);
    }

    public void onError(Call call, Exception ex) {
        Toast.makeText(formyself, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void parseOrder(String json) {
        if (json != null) {
            formyself.order = (ActivityOrder) JsonUtil.fromJson(json, ActivityOrder.class);
            Log.i("BusinessFormyself", (new StringBuilder("数据")).append(json).toString());
        }
        // When json is null this still reads formyself.order, so it depends on an order already
        // stored by an earlier reply.
        if (formyself.order.isStatus()) {
            Toast.makeText(formyself, "提交成功", Toast.LENGTH_SHORT).show();
            formyself.finish();
        } else {
            Toast.makeText(formyself, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    OrderSubmitCallback(BusinessActivityFormyself formyself) {
        super();
        this.formyself = formyself;
    }
}
