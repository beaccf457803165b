/*
 * Click handler that forwards any click to MyMettingActivity.showMoreOptions without inspecting
 * the clicked view.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ShowMoreOptionsListener implements View.OnClickListener {
    final MyMettingActivity activity;

    ShowMoreOptionsListener(MyMettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMoreOptions();
    }
}
