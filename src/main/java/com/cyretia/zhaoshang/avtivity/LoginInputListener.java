/*
 * Checks the phone and password fields and starts a login if both are filled.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class LoginInputListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginInputListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming means input of only spaces counts as empty.
        activity.phone = activity.phoneInput.getText().toString().trim();
        activity.password = activity.passwordInput.getText().toString().trim();
        // The phone is checked first, so at most one toast appears per click.
        if (TextUtils.isEmpty(activity.phone)) {
            Toast.makeText(activity, "请填写用户名或手机号!", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.password)) {
            Toast.makeText(activity, "请填写密码!", Toast.LENGTH_SHORT).show();
        } else {
            activity.showLoading();
            // Runs only after both fields pass, with the trimmed values already stored on the
            // activity.
            activity.loginAgain();
        }
    }
}
