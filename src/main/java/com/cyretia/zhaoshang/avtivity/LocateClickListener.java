/*
 * Click handler that calls the AddressActivity's location method, passing the activity's
 * addressLayout as the view argument.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class LocateClickListener implements View.OnClickListener {
    final AddressActivity activity;

    public void onClick(View v) {
        activity.location(activity.addressLayout);
    }

    LocateClickListener(AddressActivity activity) {
        super();
        this.activity = activity;
    }
}
