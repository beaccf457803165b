/*
 * Handles the server's reply to deleting the publication at a position captured when the request
 * was made. If the JSON reply has a true status, that row is removed from the fragment's dataList
 * and the adapter redrawn. If publishBean then holds no data, the list is hidden and the empty
 * layout with the no-data image is shown. A network error only shows a toast.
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

class SkillDeleteCallback extends StringCallback {
    final SkillFragment fragment;
    final int position;

    SkillDeleteCallback(SkillFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResponse(String response) {
        handleResult(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(fragment.activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void handleResult(String response) {
        if (response != null) {
            try {
                fragment.json = new JSONObject(response);
                // optBoolean yields false when status is missing or not a boolean, so such replies
                // leave the list untouched.
                boolean state = fragment.json.optBoolean("status");
                if (state) {//删除成功
                    // Removal by index shifts each later row down by one; for example removing
                    // position 2 from five rows leaves the old rows 3 and 4 at 2 and 3.
                    fragment.dataList.remove(position);
                    fragment.adapter.notifyDataSetChanged();
                    Log.e("SkillFragment", "position==" + position);
                    Log.e("SkillFragment", "删除成功。。。");
                    if (fragment.publishBean.getList().getData() == null || fragment.publishBean.getList().getData().size() == 0) {
                        fragment.listView.setVisibility(View.INVISIBLE);
                        fragment.publishLayout.setVisibility(View.VISIBLE);
                        fragment.emptyIcon.setBackground(fragment.getResources().getDrawable(R.drawable.nodata));
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed, and the list is not changed.
                e.printStackTrace();
            }
        }
    }
}
