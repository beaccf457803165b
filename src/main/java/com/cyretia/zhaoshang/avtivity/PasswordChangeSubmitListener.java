/*
 * Validates the three password fields of PasswordActivityChange before a change is sent. All must
 * be non-empty, all must match passwordPattern, and the new password must equal the confirmation;
 * only then is submitPasswordChange called.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class PasswordChangeSubmitListener implements View.OnClickListener {
    final PasswordActivityChange activity;

    PasswordChangeSubmitListener(PasswordActivityChange activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean confirmInvalid = true;
        // The trimmed values are written to the activity fields before any check, so those fields
        // hold the trimmed text even when validation fails.
        activity.oldPassword = activity.oldPasswordInput.getText().toString().trim();
        activity.newPassword = activity.newPasswordInput.getText().toString().trim();
        activity.confirmPassword = activity.confirmPasswordInput.getText().toString().trim();
        // The non-short-circuit | evaluates all three checks, and any single empty field stops the
        // submit with one toast.
        if (TextUtils.isEmpty(activity.oldPassword) | TextUtils.isEmpty(activity.newPassword) | TextUtils.isEmpty(activity.confirmPassword)) {
            Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean newInvalid;
        boolean oldInvalid = !activity.oldPassword.matches(activity.passwordPattern);
        if (activity.newPassword.matches(activity.passwordPattern)) {
            newInvalid = false;
        } else {
            newInvalid = true;
        }
        if (activity.confirmPassword.matches(activity.passwordPattern)) {
            confirmInvalid = false;
        }
        // Format is checked before equality. Two identical but badly formatted passwords therefore
        // get the format toast, not the mismatch one.
        if (oldInvalid | newInvalid | confirmInvalid) {
            Toast.makeText(activity, "密码格式不正确", Toast.LENGTH_SHORT).show();
        } else if (activity.newPassword.equals(activity.confirmPassword)) {
            activity.submitPasswordChange();
        } else {
            Toast.makeText(activity, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
        }
    }
}
