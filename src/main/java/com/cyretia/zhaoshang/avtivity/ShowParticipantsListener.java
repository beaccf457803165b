/*
 * Click handler that forwards any click to MyMettingActivity.showParticipants without inspecting
 * the clicked view.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ShowParticipantsListener implements View.OnClickListener {
    final MyMettingActivity activity;

    ShowParticipantsListener(MyMettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showParticipants();
    }
}
