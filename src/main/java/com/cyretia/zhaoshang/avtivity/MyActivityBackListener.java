/*
 * Back button handler that finishes BusinessPartyMyActivity without setting any result for the
 * caller.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class MyActivityBackListener implements View.OnClickListener {
    final BusinessPartyMyActivity activity;

    MyActivityBackListener(BusinessPartyMyActivity businessPartyMyActivity) {
        this.activity = businessPartyMyActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
