/*
 * Clears AddFriendActivity's search box when tapped. Setting empty text also fires any text
 * watchers on that field.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
    final AddFriendActivity activity;
    ClearTextListener(AddFriendActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) { activity.searchEdit.setText(""); }
}
