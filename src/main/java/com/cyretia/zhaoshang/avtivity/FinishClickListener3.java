/*
 * Click handler that closes the friend list screen by finishing MyFriendList on any click.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
    final MyFriendList activity;

    FinishClickListener3(MyFriendList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
