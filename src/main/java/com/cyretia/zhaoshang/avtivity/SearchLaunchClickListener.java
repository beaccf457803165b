/*
 * Click handler that opens the activity search screen, storing the new intent in the activity's
 * shared intent field.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class SearchLaunchClickListener implements View.OnClickListener {
    final BusinessPartyActivity activity;

    SearchLaunchClickListener(BusinessPartyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.intent = new Intent(activity, BusinessPartyActivitySearch.class);
        activity.startActivity(activity.intent);
    }
}
