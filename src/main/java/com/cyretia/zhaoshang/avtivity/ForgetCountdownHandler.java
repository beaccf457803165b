/*
 * Drives the resend countdown on the send-code button, and each message with code 1 counts as one
 * tick. Each tick decrements the shared countdown and shows the remaining seconds. At zero, it
 * cancels the countdown task, relabels the button for resending, and sets countdown back to 60 for
 * the next request.
 */
package com.cyretia.zhaoshang.avtivity;

import android.os.Handler;
import android.os.Message;

import com.cyretia.zhaoshang.R;

class ForgetCountdownHandler extends Handler {
    
    final ForgetActivity activity;
    
    ForgetCountdownHandler(ForgetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                --activity.countdown;
                if (activity.countdown == 0) {
                    // When timer is null, the zero branch does nothing, so countdown stays at zero
                    // until another tick decrements it.
                    if (activity.timer != null) {
                        if (activity.countdownTask != null) activity.countdownTask.cancel();
                        activity.sendCodeButton.setText("重新发送");
                        activity.sendCodeButton.setSelected(false);
                        activity.sendCodeButton.setBackgroundColor(activity.getResources().getColor(R.color.button_gonext_true));
                        activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.activity_font_false));
                        activity.countdown = 60;
                    }
                } else {
                    activity.sendCodeButton.setText("重新发送(" + Integer.toString(activity.countdown) + ")");
                    activity.sendCodeButton.setSelected(true);
                }
                break;
        }
    }
}
