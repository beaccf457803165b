/*
 * Reports the outcome of a comment submission. A reply is parsed into a JoinCircle, and its status
 * chooses a success or failure toast; on network failure a connection toast is shown.
 */
package com.cyretia.zhaoshang.fragment;

import android.widget.Toast;

import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ShangyzsSubmitCallback extends StringCallback {
    final ShangyzsFragment owner;

    ShangyzsSubmitCallback(ShangyzsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object o) {
        handleSubmitResult((String) o);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(owner.activity, "连接失败！请刷新重试", Toast.LENGTH_SHORT).show();
    }

    public void handleSubmitResult(String result) {
        JoinCircle joinCircle=null;
        //Parse Result
        if (result != null) {
            joinCircle= JsonUtil.fromJson(result,JoinCircle.class);
        }
        // A null reply, a null parse result or a missing status returns without any toast.
        if (joinCircle == null || joinCircle.getStatus() == null) {
            return;
        }
        // Only status ok clears the comment input; ok and no each show a toast, and any other
        // status shows nothing.
        if(joinCircle.getStatus().equals("ok")){
            Toast.makeText(owner.activity,"提交成功",Toast.LENGTH_SHORT).show();
            owner.commentInput.setText("");
        }else if(joinCircle.getStatus().equals("no")){
            Toast.makeText(owner.activity,"提交失败",Toast.LENGTH_SHORT).show();
        }
    }
}
