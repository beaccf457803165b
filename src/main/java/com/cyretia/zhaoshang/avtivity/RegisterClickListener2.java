/*
 * Validates the registration form on tap: it reads and trims the four fields into the activity's
 * fields, then stops at the first failed check with a toast, or calls register when every check
 * passes.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.TextUtils;

/** 注册按钮点击事件 */
class RegisterClickListener2 implements android.view.View.OnClickListener {
    final RegisterMyActivity activity;

    RegisterClickListener2(RegisterMyActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        // Values are written to the activity before checking, so register and the response
        // callback use the same trimmed phone and password.
        activity.phone = activity.phoneField.getText().toString().trim();    //注册手机号码
        activity.smsCode = activity.securityCodeField.getText().toString().trim();
        activity.password = activity.passwordField.getText().toString().trim();
        activity.email = activity.emailField.getText().toString().trim();
        //正则判断
        if (TextUtils.isEmpty(activity.phone)) {
            android.widget.Toast.makeText(activity, "手机号不能为空", android.widget.Toast.LENGTH_SHORT).show();
        } else if (!activity.phone.matches(activity.PHONE_REGEX)) {
            android.widget.Toast.makeText(activity, "手机号格式不正确", android.widget.Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.email)) {
            android.widget.Toast.makeText(activity, "邮箱不能为空", android.widget.Toast.LENGTH_SHORT).show();
        } else if (!activity.email.matches(activity.EMAIL_REGEX)) {
            android.widget.Toast.makeText(activity, "邮箱格式不正确", android.widget.Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.password)) {
            android.widget.Toast.makeText(activity, "密码不能为空", android.widget.Toast.LENGTH_SHORT).show();
        } else if (!activity.password.matches(activity.PASSWORD_REGEX)) {
            android.widget.Toast.makeText(activity, "密码格式不正确", android.widget.Toast.LENGTH_SHORT).show();
        } else if (!activity.agreed) {
            android.widget.Toast.makeText(activity, "请先同意服务条款", android.widget.Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.smsCode)) {
            android.widget.Toast.makeText(activity, "验证码不能为空", android.widget.Toast.LENGTH_SHORT).show();
        } else if (!activity.smsCode.matches(activity.SMS_CODE_REGEX)) {
            android.widget.Toast.makeText(activity, "验证码格式不正确", android.widget.Toast.LENGTH_SHORT).show();
        } else {
            // Checks run in order: phone, email, password, terms agreement, then SMS code. For
            // example, a valid phone with an empty email reports the email error even if the code
            // is also missing. Reaching this line means every check has passed.
            activity.register();
        }
    }
}
