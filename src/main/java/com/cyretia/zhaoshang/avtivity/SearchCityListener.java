/*
 * Search option of AddFriendActivity that opens AddFriendListActivity with type "tc" and the
 * current keyword as param.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SearchCityListener implements View.OnClickListener {
    final AddFriendActivity activity;
    SearchCityListener(AddFriendActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) {
        // TextUtils.isEmpty treats both null and "" as missing, so a toast appears instead of a
        // search before anything has been typed.
        if (TextUtils.isEmpty(activity.keyword)) {
            Toast.makeText(activity, "请输入搜索关键字！", Toast.LENGTH_SHORT).show();
        } else {
            activity.intent = new Intent(activity, AddFriendListActivity.class);
            activity.intent.putExtra("type", "tc");
            activity.intent.putExtra("param", activity.keyword);
            activity.startActivity(activity.intent);
        }
    }
}
