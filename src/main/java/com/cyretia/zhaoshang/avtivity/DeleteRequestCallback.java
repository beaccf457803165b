/*
 * Handles the server reply to deleting one request-business entry. On "ok" it removes the row
 * chosen earlier in ContextMenuCreateListener and refreshes the list; on "no" it shows a failure
 * toast. Both the reply and a network error first hide the loading indicator.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteRequestCallback extends StringCallback {
    final MyRequestBusinessActivity activity;

    DeleteRequestCallback(MyRequestBusinessActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(String response) {
        activity.hideLoading();
        if (response != null) {
            try {
                // optString yields an empty string when status is absent, which matches neither
                // branch, so nothing changes.
                String status = new JSONObject(response).optString("status");
                if ("ok".equals(status)) {
                    // Removes by selectedPosition, which was set when the context menu opened; a
                    // long-press on the third row sets 2, and index 2 is removed here.
                    activity.dataList.remove(activity.selectedPosition);
                    Log.e("deleteId==", "删除的是第" + activity.selectedPosition + "个");
                    activity.adapter.notifyDataSetChanged();
                    // When the last row is gone, the list is hidden and the loading area is reused
                    // to show the no-data image.
                    if (activity.dataList == null || activity.dataList.size() == 0) {
                        activity.listView.setVisibility(View.GONE);
                        activity.loadingLayout.setVisibility(View.VISIBLE);
                        activity.emptyImage.setBackground(activity.getResources().getDrawable(R.drawable.nodata));
                    }
                } else if ("no".equals(status)) {
                    Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((String) o);
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideLoading();
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }
}
