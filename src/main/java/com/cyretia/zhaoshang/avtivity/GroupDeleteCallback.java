/*
 * Handles the HTTP reply to a request that deletes one group row of BusinessCardGroupManager. The
 * body is parsed as JSON. Status "ok" removes the row at the stored position from the manager's
 * groups and rebinds the list, "no" shows a failure toast, and a network error shows a retry
 * toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class GroupDeleteCallback extends StringCallback {
        private final BusinessCardGroupManager manager;
        private final int position;

        GroupDeleteCallback(BusinessCardGroupManager manager, int position) {
            this.manager = manager;
            this.position = position;
        }

        @Override
        public void onResponse(Object response) {
            // 删除分组结果
            parseDeleteResponse((String) response);
        }

        @Override
        public void onError(Call call, Exception e) {
            Toast.makeText(manager, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
        }

        void parseDeleteResponse(String response) {
            if (response != null) {
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    if ("ok".equals(status)) {
                        Toast.makeText(manager, "删除成功", Toast.LENGTH_SHORT).show();
                        // The position was fixed when the request was sent, so it must still index
                        // the same row. The list is then rebound with a new adapter over the
                        // shortened groups.
                        manager.groups.remove(position);
                        manager.groupAdapter = manager.new GroupAdapter(manager.groups);
                        manager.groupListView.setAdapter(manager.groupAdapter);
                    } else if ("no".equals(status)) {
                        Toast.makeText(manager, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
