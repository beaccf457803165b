/*
 * Closes MainActivity's publishPopup if it is showing, clears the reference and marks selectedTab
 * selected again. A click while no popup is showing does nothing.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class DismissPopupListener implements View.OnClickListener {
    final MainActivity activity;

    DismissPopupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.publishPopup != null && activity.publishPopup.isShowing()) {
            activity.publishPopup.dismiss();
            activity.publishPopup = null;
            activity.selectedTab.setSelected(true);
        }
    }
}
