/*
 * Click handler that closes the detail display screen by calling finish on it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ShowCloseClickListener implements View.OnClickListener {
    final BusinessPartyActivityDetialShow activity;

    ShowCloseClickListener(BusinessPartyActivityDetialShow activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
