/*
 * Recolours the send-code button as the phone number is typed, based on a match against the
 * activity's phoneRegex.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyretia.zhaoshang.R;

class ForgetPhoneWatcher implements TextWatcher {
    
    final ForgetActivity activity;
    
    ForgetPhoneWatcher(ForgetActivity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // A matching number also sets the shared isCounting flag to true, which ForgetCodeWatcher
        // reads. Nothing here sets the flag back to false, so changing the number to an invalid
        // one leaves it set.
        if (("" + s).matches(activity.phoneRegex)) {
            activity.isCounting = true;
            activity.sendCodeButton.setBackgroundColor(activity.getResources().getColor(R.color.button_gonext_true));
            activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.activity_font_false));
        } else {
            // Non-matching text, including an empty field, restores the button_gonext_false
            // background with textcolor text.
            activity.sendCodeButton.setBackgroundColor(activity.getResources().getColor(R.color.button_gonext_false));
            activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.textcolor));
        }
    }
}
