/*
 * Opens RegisterMyActivity from the login screen without finishing it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.intent = new Intent(activity, RegisterMyActivity.class);
        activity.startActivity(activity.intent);
    }
}
