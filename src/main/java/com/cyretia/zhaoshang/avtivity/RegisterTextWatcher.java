/*
 * Watches the phone field and recolors the get-code button: text matching PHONE_REGEX gets the
 * active colors, and anything else gets the default ones.
 */
package com.cyretia.zhaoshang.avtivity;

/** 手机号栏文字变化事件 */
class RegisterTextWatcher implements android.text.TextWatcher {
    final RegisterMyActivity activity;

    RegisterTextWatcher(RegisterMyActivity activity) {
        super();
        this.activity = activity;
    }

    public void afterTextChanged(android.text.Editable editable) {
        // Concatenating with an empty string turns the Editable into plain text; matches needs the
        // whole text to fit, so a partly typed number keeps the default look.
        String phone = "" + editable;
        if (phone.matches(activity.PHONE_REGEX)) {
            activity.getSecurityCodeButton.setBackgroundColor(activity.getResources().getColor(com.cyretia.zhaoshang.R.color.button_gonext_true));
            activity.getSecurityCodeButton.setTextColor(activity.getResources().getColor(com.cyretia.zhaoshang.R.color.activity_font_false));
            return;
        } else {
            activity.getSecurityCodeButton.setBackgroundColor(activity.getResources().getColor(com.cyretia.zhaoshang.R.color.button_gonext_false));
            activity.getSecurityCodeButton.setTextColor(activity.getResources().getColor(com.cyretia.zhaoshang.R.color.textcolor));
            return;
        }
    }

    /**
     * The before and during callbacks are empty because only the final text is used.
     */
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
