/*
 * Handles the server's answer to deleting one project row. A network error only shows a toast. A
 * JSON body whose status flag is true removes the row at the stored position from dataList and
 * refreshes the adapter. If no rows remain, it hides the list and shows fabuLayout with the
 * no-data image.
 */
package com.cyretia.zhaoshang.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//请求删除某个条目的回调
class ProjectDeleteCallback extends StringCallback {

    final ProjectFragment fragment;
    /**
     * Row index captured when the delete was requested, used unchanged on removal.
     */
    final int position;


    ProjectDeleteCallback(ProjectFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {
        handleDeleteResponse((String) response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(fragment.activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void handleDeleteResponse(String result) {
        if (result != null) {
            try {
                fragment.json = new JSONObject(result);
                // optBoolean gives false when status is missing, so such answers change nothing.
                if (fragment.json.optBoolean("status")) {
                    fragment.dataList.remove(position);
                    fragment.adapter.notifyDataSetChanged();
                    Log.e("PolicyFragment", "position==" + position);
                    Log.e("PolicyFragment", "删除成功。。。");
                    // When the shown list is empty, the list is hidden and
                    // fabuLayout shows the no-data image.
                    if (fragment.dataList.isEmpty()) {
                        fragment.listView.setVisibility(View.INVISIBLE);
                        fragment.fabuLayout.setVisibility(View.VISIBLE);
                        fragment.alertImage.setBackground(fragment.getResources().getDrawable(R.drawable.nodata));
                    }
                }
            } catch (JSONException e) {
                // A body that is not valid JSON is only printed, and the list stays as it was.
                e.printStackTrace();
            }
        }
    }

}
