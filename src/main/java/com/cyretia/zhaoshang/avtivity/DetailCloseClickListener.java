/*
 * Click handler that closes the detail list screen, first setting result code 3 with the screen's
 * own starting intent as the returned data.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class DetailCloseClickListener implements View.OnClickListener {
    final BusinessPartyActivityDetial activity;

    DetailCloseClickListener(BusinessPartyActivityDetial activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.setResult(3, activity.getIntent());
        activity.finish();
    }
}
