/*
 * Back-button click handler that finishes ChangeActivityPwd without submitting anything or setting
 * a result.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class PwdBackClickListener implements View.OnClickListener {

    final ChangeActivityPwd activity;

    PwdBackClickListener(ChangeActivityPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
