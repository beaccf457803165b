/*
 * On click, trims the phone input into the activity's phone field and checks it against
 * phoneRegex. If it is valid, the listener requests a code through sendCode unless a countdown is
 * running.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;

class ForgetSendCodeListener implements View.OnClickListener {
    
    final ForgetActivity activity;
    
    ForgetSendCodeListener(ForgetActivity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void onClick(View v) {
        // The button is restyled before validation, so even a rejected click leaves it with the
        // button_gonext_false background.
        activity.sendCodeButton.setBackgroundColor(activity.getResources().getColor(R.color.button_gonext_false));
        activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.textcolor));
        activity.phone = activity.phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(activity.phone)) {
            Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!activity.phone.matches(activity.phoneRegex)) {
            Toast.makeText(activity, "手机号格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            // ignore clicks while the countdown is still running
            if (activity.countdown != 0 && 60 != activity.countdown && !"重新发送".equals(activity.sendCodeButton.getText().toString().trim()))return;
            // A click gets here when countdown is 0 or 60, or when the button shows the resend
            // label. With countdown at 42 and a numbered label, the click returns early instead.
            activity.sendCodeButton.setSelected(true);
            activity.sendCode();
        }
    }
    
}
