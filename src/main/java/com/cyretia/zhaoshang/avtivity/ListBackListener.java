/*
 * Back control of AddFriendListActivity. Finishing it returns to the previous screen in the task.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ListBackListener implements View.OnClickListener {
    final AddFriendListActivity activity;
    ListBackListener(AddFriendListActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) { activity.finish(); }
}
