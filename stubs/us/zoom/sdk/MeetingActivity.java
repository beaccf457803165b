// Stand-in for the zoom SDK's meeting screen (us.zoom.sdk.MeetingActivity), not available here.
// There is no meeting service: the meeting never connects, so the controls have nothing to act on.
package us.zoom.sdk;

import android.app.Activity;
import android.os.Bundle;

public class MeetingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = getLayout();
        if (layout != 0) {
            setContentView(layout);
        }
    }

    protected int getLayout() {
        return 0;
    }

    protected void onMeetingConnected() {
    }

    protected void onSilentModeChanged(boolean inSilentMode) {
    }

    public boolean isMeetingConnected() {
        return false;
    }

    public boolean isInSilentMode() {
        return false;
    }

    /** With no meeting to leave, leaving closes the screen. */
    public void showLeaveDialog() {
        finish();
    }

    public void switchToNextCamera() {
    }

    public void doAudioAction() {
    }

    public void showParticipants() {
    }

    public void showMoreOptions() {
    }
}
