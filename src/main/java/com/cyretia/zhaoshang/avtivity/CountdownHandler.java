/*
 * Drives the resend-code countdown in RegisterMyActivity. Each message whose what is 1 takes one
 * off countdownSeconds and either relabels the button or, at zero, cancels the task and restores
 * the button; the sender controls how often ticks arrive.
 */
package com.cyretia.zhaoshang.avtivity;

import android.os.Handler;
import android.os.Message;

import com.cyretia.zhaoshang.R;

class CountdownHandler extends Handler {
    final RegisterMyActivity activity;

    CountdownHandler(RegisterMyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.countdownSeconds--;
                // The reset runs only while timer is non-null, and countdownTask is cancelled only
                // if it exists.
                if (activity.countdownSeconds == 0) {
                    if (activity.timer != null) {
                        if (activity.countdownTask != null) {
                            activity.countdownTask.cancel();
                        }
                        activity.getSecurityCodeButton.setText("重新发送");
                        activity.getSecurityCodeButton.setSelected(false);
                        activity.getSecurityCodeButton.setBackgroundColor(activity.getResources().getColor(R.color.button_gonext_true));
                        activity.getSecurityCodeButton.setTextColor(activity.getResources().getColor(R.color.activity_font_false));
                        // Restoring 60 makes the next countdown start fresh; from 60 the first
                        // tick shows 重新发送(59).
                        activity.countdownSeconds = 60;
                    }
                } else {
                    activity.getSecurityCodeButton.setText("重新发送(" + Integer.toString(activity.countdownSeconds) + ")");
                    // The button stays selected while counting and is deselected at the reset.
                    activity.getSecurityCodeButton.setSelected(true);
                }
                break;
            default:
                break;
        }
    }
}
