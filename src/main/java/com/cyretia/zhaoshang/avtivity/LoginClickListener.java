/*
 * Passes the show-password icon and the current visibility flag to setPasswordVisible() on the
 * login activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setPasswordVisible(activity.showPasswordIcon,
                activity.passwordVisible);
    }

}
