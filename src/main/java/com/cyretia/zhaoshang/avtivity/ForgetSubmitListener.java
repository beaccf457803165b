/*
 * Validates the recovery form on click. It stores the trimmed phone and code on the activity,
 * checks each for emptiness and then against phoneRegex or codeRegex, and shows the toast for the
 * first failure.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class ForgetSubmitListener implements View.OnClickListener {
    
    final ForgetActivity activity;
    
    ForgetSubmitListener(ForgetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.phone = activity.phoneInput.getText().toString().trim();
        activity.code = activity.codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(activity.phone)) {
            Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!activity.phone.matches(activity.phoneRegex)) {
            Toast.makeText(activity, "手机号格式不正确", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.code)) {
            Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!activity.code.matches(activity.codeRegex)) {
            Toast.makeText(activity, "验证码格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            // Reached only when all four checks pass. For each field, an empty value is reported
            // before a format error.
            activity.verifyCode();
        }
    }
}
