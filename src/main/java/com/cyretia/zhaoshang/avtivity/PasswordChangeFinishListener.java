/*
 * Click handler that closes the password change screen by finishing PasswordActivityChange on any
 * click.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class PasswordChangeFinishListener implements View.OnClickListener {
    final PasswordActivityChange activity;

    PasswordChangeFinishListener(PasswordActivityChange activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
