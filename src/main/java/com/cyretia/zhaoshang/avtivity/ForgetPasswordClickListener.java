/*
 * Opens ForgetActivity from the login screen and expects a result back.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ForgetPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.intent = new Intent(activity, ForgetActivity.class);
        // Request code 2 identifies this launch when the result comes back to the login activity.
        activity.startActivityForResult(activity.intent, 2);
    }
}
