/*
 * Validates the two password fields and calls submitReset only when both are non-empty, match
 * activity.passwordPattern and are equal. Each failed check shows a toast and stops.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 提交按钮点击事件
 */
class PwdSubmitClickListener implements View.OnClickListener {

    final ChangeActivityPwd activity;

    PwdSubmitClickListener(ChangeActivityPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so surrounding spaces neither count as input nor reach the activity
        // fields.
        activity.password = activity.newPasswordInput.getText().toString().trim();
        activity.confirmPassword = activity.confirmPasswordInput.getText().toString().trim();
        // The non-short-circuit | evaluates both sides but gives the same result as ||. For
        // example, "a1" and "a2" that both fit the pattern fail only at the equality check.
        if (TextUtils.isEmpty(activity.password) | TextUtils.isEmpty(activity.confirmPassword)) {
            Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!activity.password.matches(activity.passwordPattern)|!activity.confirmPassword.matches(activity.passwordPattern)) {
            Toast.makeText(activity, "密码格式不正确", Toast.LENGTH_SHORT).show();
        } else if (!activity.password.equals(activity.confirmPassword)) {
            Toast.makeText(activity, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            activity.submitReset();
        }
    }
}
