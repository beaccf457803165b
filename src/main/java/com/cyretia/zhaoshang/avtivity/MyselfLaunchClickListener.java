/*
 * Click handler that opens the BusinessActivityFormyself screen, keeping the new intent in the
 * activity's shared intent field.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class MyselfLaunchClickListener implements View.OnClickListener {
    final BusinessPartyActivity activity;

    MyselfLaunchClickListener(BusinessPartyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.intent = new Intent(activity, BusinessActivityFormyself.class);
        activity.startActivity(activity.intent);
    }
}
