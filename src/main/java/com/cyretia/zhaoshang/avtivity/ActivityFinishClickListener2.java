/*
 * Click handler that closes the business party screen it was built with by calling finish on it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ActivityFinishClickListener2 implements View.OnClickListener {
    final BusinessPartyActivity activity;

    ActivityFinishClickListener2(BusinessPartyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
