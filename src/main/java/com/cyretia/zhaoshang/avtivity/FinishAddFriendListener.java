/*
 * Back control of AddFriendActivity. Finishing the activity returns the user to the previous
 * screen in the task.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class FinishAddFriendListener implements View.OnClickListener {
    final AddFriendActivity activity;
    FinishAddFriendListener(AddFriendActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) { activity.finish(); }
}
