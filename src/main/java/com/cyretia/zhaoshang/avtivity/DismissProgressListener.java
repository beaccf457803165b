/*
 * Closes the activity's popup window if it is showing.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class DismissProgressListener implements View.OnClickListener {
    final InternetIndustryActivity activity;

    DismissProgressListener(InternetIndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
            // Cleared so that later null checks treat the popup as gone.
            activity.popupWindow = null;
        }
    }
}
