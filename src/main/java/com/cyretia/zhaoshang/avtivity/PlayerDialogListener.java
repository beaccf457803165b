/*
 * Forwards any button click on a dialog to VideoPlayerActivity.handleDialogClick, ignoring which
 * button was pressed, so every button behaves the same.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.DialogInterface;

class PlayerDialogListener implements DialogInterface.OnClickListener {

    final VideoPlayerActivity activity;

    PlayerDialogListener(VideoPlayerActivity videoplayeractivity) {
        activity = videoplayeractivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.handleDialogClick();
    }
}
