/*
 * Click handler that asks MyMettingActivity to show its leave dialog, whatever view was clicked.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ShowLeaveDialogListener implements View.OnClickListener {
    final MyMettingActivity activity;

    ShowLeaveDialogListener(MyMettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLeaveDialog();
    }
}
