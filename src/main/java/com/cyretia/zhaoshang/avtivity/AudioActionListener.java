/*
 * Click handler that forwards every click to the meeting activity's doAudioAction, without looking
 * at which view was clicked.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class AudioActionListener implements View.OnClickListener {
    final MyMettingActivity activity;

    AudioActionListener(MyMettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doAudioAction();
    }
}
