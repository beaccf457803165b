/*
 * Handles the server reply to a delete request from InvestFragment. If the reply is JSON whose
 * status is true, it removes the row at the stored position from publishItems and refreshes the
 * list. If publishBean's data list is then null or empty, it hides the list and shows the publish
 * button layout with the no-data image. A network error only shows a toast, and a null reply
 * changes nothing.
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

class DeleteCallback extends StringCallback {
    final InvestFragment outerFragment;
    final int position;

    /**
     * i is the row index captured when the delete was requested, and remove(position) uses it
     * directly, so it must still match publishItems when the reply arrives.
     */
    DeleteCallback(InvestFragment fragment, int i) {
        super();
        this.outerFragment = fragment;
        this.position = i;
    }

    @Override
    public void onResponse(String str) {
        handleDeleteResponse(str);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(outerFragment.activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void handleDeleteResponse(String str) {
        if (str != null) {
            try {
                outerFragment.json = new JSONObject(str);
                // optBoolean returns false when "status" is missing or is not a boolean, so such
                // replies leave the list unchanged.
                if (outerFragment.json.optBoolean("status")) {
                    outerFragment.publishItems.remove(position);
                    outerFragment.listAdapter.notifyDataSetChanged();

                    Log.e("PolicyFragment", "position==" + position);
                    Log.e("PolicyFragment", "删除成功。。。");

                    // This emptiness test reads publishBean's data list, not publishItems.
                    if (outerFragment.publishBean.getList().getData() == null || outerFragment.publishBean.getList().getData().size() == 0) {

                        outerFragment.listView.setVisibility(View.INVISIBLE);
                        outerFragment.publishButtonLayout.setVisibility(View.VISIBLE);
                        outerFragment.alertImage.setBackground(outerFragment.getResources().getDrawable(R.drawable.nodata));
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed to the log; the user sees no message.
                e.printStackTrace();
            }

        }
    }

}
