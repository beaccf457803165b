/*
 * Provides a custom meeting screen on top of the Zoom SDK's MeetingActivity, with its own layout
 * and five control buttons. onCreate looks up the buttons and attaches a separate listener object
 * to each. updateButtons enables the camera, audio, participants and more buttons only while the
 * meeting is connected and not in silent mode. It runs on resume, when the meeting connects and
 * when silent mode changes.
 */
package com.cyretia.zhaoshang.avtivity;

import android.os.Bundle;
import android.widget.Button;

import com.cyretia.zhaoshang.R;

import us.zoom.sdk.MeetingActivity;

public class MyMettingActivity extends MeetingActivity {

    private Button leaveButton, switchCameraButton, audioButton, participantsButton, moreButton;

    /**
     * This layout is returned to the base MeetingActivity. It must contain the five button ids
     * that onCreate looks up.
     */
    @Override
    protected int getLayout() {
        return R.layout.my_meeting_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The buttons are looked up only after super.onCreate, which runs first in this method.
        super.onCreate(savedInstanceState);
        leaveButton = (Button) findViewById(R.id.btnLeaveZoomMeeting);
        switchCameraButton = (Button) findViewById(R.id.btnSwitchToNextCamera);
        audioButton = (Button) findViewById(R.id.btnAudio);
        participantsButton = (Button) findViewById(R.id.btnParticipants);
        moreButton = (Button) findViewById(R.id.btnMoreOptions);

        leaveButton.setOnClickListener(new ShowLeaveDialogListener(MyMettingActivity.this));
        switchCameraButton.setOnClickListener(new SwitchCameraListener(MyMettingActivity.this));
        audioButton.setOnClickListener(new AudioActionListener(MyMettingActivity.this));
        participantsButton.setOnClickListener(new ShowParticipantsListener(MyMettingActivity.this));
        moreButton.setOnClickListener(new ShowMoreOptionsListener(MyMettingActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateButtons();
    }

    @Override
    protected void onMeetingConnected() {
        updateButtons();
    }

    @Override
    protected void onSilentModeChanged(boolean inSilentMode) {
        updateButtons();
    }

    /**
     * The leave button is not touched here, so its enabled state is never changed by the
     * connection or silent-mode state.
     */
    private void updateButtons() {
        boolean enabled = isMeetingConnected() && !isInSilentMode();
        switchCameraButton.setEnabled(enabled);
        audioButton.setEnabled(enabled);
        participantsButton.setEnabled(enabled);
        moreButton.setEnabled(enabled);
    }

}
