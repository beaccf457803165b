/*
 * Restyles the submit button after each edit to the code input. The style depends on whether the
 * text matches the activity's codeRegex and on the shared isCounting flag.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyretia.zhaoshang.R;

class ForgetCodeWatcher implements TextWatcher {
    
    final ForgetActivity activity;
    
    ForgetCodeWatcher(ForgetActivity activity) {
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
        // A matching code unpresses the button and uses the activity_font_false colour while
        // isCounting is true; ForgetPhoneWatcher sets that flag once a valid phone number is
        // typed. Any non-matching text, including an empty field, shows the button pressed with
        // the textcolor colour.
        if (("" + s).matches(activity.codeRegex)) {
            if (activity.isCounting) {
                activity.submitButton.setPressed(false);
                activity.submitButton.setTextColor(activity.getResources().getColor(R.color.activity_font_false));
            } else {
                activity.submitButton.setPressed(true);
                activity.submitButton.setTextColor(activity.getResources().getColor(R.color.textcolor));
            }
        } else {
            activity.submitButton.setPressed(true);
            activity.submitButton.setTextColor(activity.getResources().getColor(R.color.textcolor));
        }
    }
}
