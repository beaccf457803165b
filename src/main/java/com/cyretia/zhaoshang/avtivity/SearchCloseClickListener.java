/*
 * Click handler that closes the activity search screen by calling finish on it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
    final BusinessPartyActivitySearch activity;

    SearchCloseClickListener(BusinessPartyActivitySearch activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
