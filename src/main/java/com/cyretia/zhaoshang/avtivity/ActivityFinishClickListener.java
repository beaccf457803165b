/*
 * Click handler that closes the AddressActivity it holds by calling finish on it, with no other
 * effect.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ActivityFinishClickListener implements View.OnClickListener {
    final AddressActivity activity;

    public void onClick(View v) {
        activity.finish();
    }

    ActivityFinishClickListener(AddressActivity activity) {
        super();
        this.activity = activity;
    }
}
