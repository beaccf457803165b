/*
 * Opens the system dialer with a fixed phone number filled in, using the DIAL action, so the user
 * must still place the call.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialPhoneClickListener implements View.OnClickListener {
    final BusinessPartyActivity activity;

    DialPhoneClickListener(BusinessPartyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.intent = new Intent("android.intent.action.DIAL", Uri.parse("tel://4000000000"));
        activity.startActivity(activity.intent);
    }
}
