/*
 * Opens FriendInfo for the circle owner, passing activity.phone as username with "isadd" set to
 * "true" and "addOrDelete" set to "delete". BackgroundPicCallback's nickname click builds the same
 * intent.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class FriendDeleteClickListener implements View.OnClickListener {

    final CircleActivity activity;

    FriendDeleteClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, FriendInfo.class);
        intent.putExtra("username", activity.phone);
        intent.putExtra("isadd", "true");
        intent.putExtra("addOrDelete", "delete");
        activity.startActivity(intent);
    }
}
