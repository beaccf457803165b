/*
 * Handles the delete-card reply for the detail screen. On status "ok" it confirms with a toast and
 * closes the screen; on "no" it reports failure. Any other status, or a body that is not JSON,
 * produces no message.
 */
package com.cyretia.zhaoshang.avtivity;

import android.os.SystemClock;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteCardCallback extends StringCallback {
    final BusinessCardDetail activity;

    DeleteCardCallback(BusinessCardDetail businessCardDetail) {
        this.activity = businessCardDetail;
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
        if (str == null) {
            // A null body returns without telling the user anything.
            return;
        }
        try {
            String status = new JSONObject(str).optString("status");
            if ("ok".equals(status)) {
                Toast.makeText(this.activity, "删除成功", Toast.LENGTH_SHORT).show();
                // Blocks the calling thread for 500 ms before the screen is finished.
                SystemClock.sleep(500L);
                this.activity.finish();
            } else if ("no".equals(status)) {
                Toast.makeText(this.activity, "失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
